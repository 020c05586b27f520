/*
 * Gives every fragment the API and the preferences in onCreate, bus registration tied to the view,
 * and the slider shared by the home pages. getSliderInfo fetches the slides, caches them and hands
 * them to updateSlideView, which builds one TextSliderView per item and tags it with a bundle;
 * onSliderClick later reads that bundle to pick what to open. A subclass must assign slider before
 * the slides arrive.
 */
package com.peldevo.mvpcleanarchitecture.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.utils.SPUtils;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.peldevo.mvpcleanarchitecture.app.MvpCleanApplication;
import com.peldevo.mvpcleanarchitecture.app.config.Constants;
import com.peldevo.mvpcleanarchitecture.app.models.ApiService;
import com.peldevo.mvpcleanarchitecture.app.models.BusProvider;
import com.peldevo.mvpcleanarchitecture.app.responseBody.SliderPicResult;
import com.peldevo.mvpcleanarchitecture.ui.activity.AlbumDetailActivity;
import com.peldevo.mvpcleanarchitecture.ui.activity.BeautyDetailActivity;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base of every fragment: the API, the preferences, the recommendation slider of the home pages
 * and the RxBus registration, which lasts while the view exists because the subscribers touch
 * bound views.
 */
public class BaseFragment extends RxFragment implements BaseSliderView.OnSliderClickListener {

    protected ApiService apiService;
    protected SPUtils spUtils;
    /**
     * Assigned by the fragments whose header holds a slider.
     */
    protected SliderLayout slider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = MvpCleanApplication.getApplicationComponent().getApiService();
        spUtils = new SPUtils(getActivity(), Constants.SP_NAME);
        // Runs after apiService and spUtils are set, so an override may use both.
        injectDependencies();
    }

    /**
     * Hook for subclasses; nothing to inject by default.
     */
    protected void injectDependencies() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering once the view exists pairs with the unregister in onDestroyView, so
        // registration follows each view's lifetime.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {
        // A fragment without a view was never registered.
        if (getView() != null) {
            BusProvider.getInstance().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Fetches the recommended slides, caches them under slider_pics for the next start and shows
     * them.
     */
    protected void getSliderInfo() {
        // Bound to DESTROY_VIEW because the callback touches slider, which lives with the view.
        apiService.slider()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .compose(this.<SliderPicResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<SliderPicResult>() {
                    @Override
                    public void call(SliderPicResult result) {
                        // A non-zero status leaves the current slides and the cache as they are.
                        if (result.getStatus() == 0) {
                            // The whole result, envelope included, is cached, so a reader can
                            // parse it back into SliderPicResult.
                            spUtils.putString(Constants.SLIDER_PICS, new Gson().toJson(result));
                            updateSlideView(result);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the slider keeps what it showed.
                        Logger.d(throwable);
                    }
                });
    }

    /**
     * Replaces the slides with one per recommended item; what a slide opens rides in its bundle.
     */
    protected void updateSlideView(SliderPicResult result) {
        // Clearing first keeps a second fetch from appending duplicate slides; a null slider here
        // throws NullPointerException.
        slider.removeAllSliders();
        // A null recommend_list throws NullPointerException here.
        for (SliderPicResult.DataBean.RecommendBean item : result.getData().getRecommend_list()) {
            TextSliderView sliderView = new TextSliderView(getContext());
            sliderView.description(item.getTitle())
                    .image(item.getPic_url())
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            Bundle bundle = new Bundle();
            // The bundle is the only link from a slide back to its item, since the listener
            // receives just the view.
            bundle.putString(Constants.RECOMMEND_TYPE, item.getRecomment_type());
            bundle.putString(Constants.RECOMMEND_ID, item.getRecomment_id());
            bundle.putString(Constants.URL, item.getUrl());
            sliderView.bundle(bundle);
            slider.addSlider(sliderView);
        }
    }

    /**
     * Opens what the slide recommends: "1" an album, "2" a photo set, otherwise its web page.
     */
    @Override
    public void onSliderClick(BaseSliderView sliderView) {
        Bundle bundle = sliderView.getBundle();
        String type = bundle.getString(Constants.RECOMMEND_TYPE);
        String id = bundle.getString(Constants.RECOMMEND_ID);
        // Comparing from the literal side keeps a null type from throwing.
        if ("1".equals(type)) {
            startActivity(new Intent(getActivity(), AlbumDetailActivity.class).putExtra(Constants.PAGE_ID, id));
        } else if ("2".equals(type)) {
            // The slide's description, which is its title, is passed on as the photo set's name.
            startActivity(new Intent(getActivity(), BeautyDetailActivity.class)
                    .putExtra(Constants.PHOTO_ID, id).putExtra(Constants.PHOTO_NAME, sliderView.getDescription()));
        } else if (!TextUtils.isEmpty(bundle.getString(Constants.URL))) {
            // A URL that no installed app can open makes startActivity throw
            // ActivityNotFoundException; an item with neither known type nor url does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString(Constants.URL))));
        }
    }
}
