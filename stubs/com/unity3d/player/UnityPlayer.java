// Stand-in for the game engine's player view: a plain solid view where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(Color.rgb(38, 50, 56));
    }

    public View getView() {
        return this;
    }
}
