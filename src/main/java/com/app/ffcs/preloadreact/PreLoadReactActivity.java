package com.app.ffcs.preloadreact;

import android.os.Bundle;
import android.view.ViewGroup;

import com.app.ffcs.manager.ReactManager;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactRootView;

/**
 * Shows the layout of getLayoutResId() over a React root view and starts the React application in
 * onCreate, so the React context exists once the activity is created.
 */
public abstract class PreLoadReactActivity extends ReactActivity {
    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, so it is already inside content when the React view is inserted
        // below it.
        setContentView(getLayoutResId());
        ReactRootView rootView = new ReactRootView(this);
        // Needs ReactManager's host set beforehand; the React application starts here, in
        // onCreate.
        rootView.startReactApplication(ReactManager.getInstance().getReactNativeHost().getReactInstanceManager(),
                getMainComponentName());
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Index 0 puts the React view beneath the inflated layout, so the layout draws on top.
        content.addView(rootView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
