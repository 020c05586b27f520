/*
 * Shows a small purchase dialog with a title, an album name, a buy button and a close button.
 * Callers set the texts and a buy listener before showing it. onCreateView copies the texts into
 * the bound views once, so texts set after the view exists are not displayed. A buy tap is
 * forwarded to the listener if one is set, and the close button dismisses the dialog.
 */
package com.peldevo.mvpcleanarchitecture.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;

public class BuyAlbumDialog extends DialogFragment {
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.album_view)
    TextView albumView;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.close_btn)
    ImageView closeBtn;
    /**
     * Empty by default, so setText gets a non-null string even when no setter was called.
     */
    private String title = "";
    private String albumName = "";

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; theme 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window's background transparent, so only the layout's own drawing is
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_buy_album_dialog, container, false);
        ButterKnife.bind(this, view);
        nameView.setText(title);
        albumView.setText(albumName);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With dimAmount 0 the screen behind the dialog is not darkened. This is set in onStart,
        // on the dialog's existing window.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    public void setOnOpBtnClick(OnOpBtnClick click) {
        this.onOpBtnClick = click;
    }

    /**
     * Optional buy callback, read at each tap.
     */
    private OnOpBtnClick onOpBtnClick;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds none once its view is destroyed.
        ButterKnife.unbind(this);
    }

    public interface OnOpBtnClick {
        void buyClick();
    }

    @OnClick(R.id.btn_buy)
    public void onClick() {
        if (onOpBtnClick != null) {
            onOpBtnClick.buyClick();
        }
    }
}
