/*
 * Shows the purchase prompt for a photo set from a BeautyDetailResult: producer, price, balance,
 * author name, and a layout chosen by the product type. Callers must call setResult before showing
 * the dialog. Without a result it dismisses in onCreate and builds no view. Button taps become
 * calls on an OnOpBtnClick listener, after which the dialog dismisses itself. Every dismissal, by
 * any means, also reports onDismiss to that listener.
 */
package com.peldevo.mvpcleanarchitecture.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldevo.mvpcleanarchitecture.R;
import com.peldevo.mvpcleanarchitecture.app.responseBody.BeautyDetailResult;

public class BuyPhotoDialog extends DialogFragment {
    @Bind(R.id.star_mark_view)
    ImageView starMarkView;
    @Bind(R.id.star_text_view)
    TextView starTextView;
    @Bind(R.id.pai_view)
    TextView paiView;
    @Bind(R.id.beike_view)
    TextView beikeView;
    @Bind(R.id.balace_view)
    TextView balaceView;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.two_parent_view)
    LinearLayout twoParentView;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    @Bind(R.id.beike_info_view)
    LinearLayout beikeInfoView;
    /**
     * Set through setResult before the dialog is shown. A dialog that the framework recreates
     * without it closes itself.
     */
    private BeautyDetailResult result;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // A fragment recreated without a result closes at once. onCreateView then returns null, so
        // no bound view is touched.
        if (result == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (result == null) {
            return null;
        }
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_buy_photo_dialog, container, false);
        ButterKnife.bind(this, view);
        paiView.setText(result.getData().getProducer());
        beikeView.setText(result.getData().getProPrice());
        // Shows the balance with a fixed unit text appended.
        balaceView.setText(result.getData().getBalance() + "贝壳");
        starTextView.setText(result.getData().getAuthName());
        Log.d("dddd", result.getData().getProType());
        // Type "2" shows the two-button panel, hides the single buy button and sets a fixed title.
        // Type "3" hides the price info, puts getAd into the title and relabels the buy button.
        // Any other type keeps the inflated layout.
        if (result.getData().getProType().equals("2")) {
            twoParentView.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.GONE);
            titleView.setText("购买和分享可以欣赏全部内容");
        } else if (result.getData().getProType().equals("3")) {
            beikeInfoView.setVisibility(View.GONE);
            titleView.setText("感谢本组照片由" + result.getData().getAd() + "提供!");
            btnBuy.setText("继续浏览");
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // With dimAmount 0 the screen behind the dialog is not darkened.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);
    }

    public void setOnOpBtnClick(OnOpBtnClick click) {
        this.onOpBtnClick = click;
    }

    /**
     * Receives every action and dismissal. It may be null, and each call site checks for that.
     */
    private OnOpBtnClick onOpBtnClick;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * One method per action button, plus onDismiss, which follows each of them.
     */
    public interface OnOpBtnClick {
        void buyClick();

        void chargeClick();

        void onShare();

        void onContinue();

        void onDismiss();
    }

    @OnClick({R.id.btn_buy, R.id.btn_charge, R.id.btn_two_buy, R.id.btn_two_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                if (onOpBtnClick != null) {
                    // result is non-null here, because these views exist only when onCreateView
                    // found a result. For type "3" the single button means continue; for any other
                    // type it means buy.
                    if(result.getData().getProType().equals("3")){
                        onOpBtnClick.onContinue();
                    }else{
                        onOpBtnClick.buyClick();
                    }
                }
                break;
            case R.id.btn_charge:
                if (onOpBtnClick != null) onOpBtnClick.chargeClick();
                break;
            case R.id.btn_two_buy:
                if (onOpBtnClick != null) onOpBtnClick.buyClick();
                break;
            case R.id.btn_two_share:
                if (onOpBtnClick != null) onOpBtnClick.onShare();
                break;
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onOpBtnClick != null) onOpBtnClick.onDismiss();
    }

    /**
     * Must be called before the dialog is shown, because onCreate and onCreateView read the
     * result.
     */
    public void setResult(BeautyDetailResult result) {
        this.result = result;
    }

    @OnClick(R.id.close_btn)
    public void onClick() {
        dismiss();
    }
}
