/*
 * Singleton that builds a daily sign-in panel on the Unity activity's UI thread and adds it onto
 * the stored UnityPlayer. It keeps a per-day claim count in SdCard under the keys "day" and
 * "numberForTime". init must run before showSigIn, because the panel is added to the player it
 * stores. The count resets whenever the stored date string differs from today's. While fewer than
 * five claims are counted, the count picks the shown reward, and the ad button passes that reward
 * to AdManager.
 */
package com.elsavo.rescue.mi;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorranix.SdCard;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UIManager {
    private static final String TAG = "UIManager====";

    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static UIManager uiManager = new UIManager();
    private UnityPlayer mUnityPlayer;

    private TextView numberTime;
    private TextView rewardsValue;
    private View signIn;
    /**
     * Today's claim count, re-read from storage on each showSigIn; it indexes value only when
     * below 5.
     */
    private int numberForTime;

    /**
     * Reward for each claim by position: the first claim shows X100 and the fifth shows X300.
     */
    private final int[] value={100,150,200,250,300};
    /**
     * Added to the zero-based count to show a one-based claim number, and passed as the second
     * argument of showRewardVideo.
     */
    private final int flag = 1;

    private UIManager(){}

    public static UIManager getInstance(){
        return uiManager;
    }

    public void init(UnityPlayer mUnityPlayer){
        this.mUnityPlayer = mUnityPlayer;

    }


    public void showSigIn(){
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The first call ever records today's date and a zero count. Later calls reset the
                // count only when today's yyyy-MM-dd string no longer equals the stored one, as
                // after local midnight.
                if(!SdCard.getBoolean(UnityPlayer.currentActivity,"isFirst")){
                    SdCard.putBoolean(UnityPlayer.currentActivity,"isFirst",true);

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String day = simpleDateFormat.format(new Date());
                    SdCard.putString(UnityPlayer.currentActivity,"day",day);
                    SdCard.putInt(UnityPlayer.currentActivity,"numberForTime",0);
                }else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String day = simpleDateFormat.format(new Date());
                    if(!day.equals(SdCard.getString(UnityPlayer.currentActivity,"day"))){
                        SdCard.putString(UnityPlayer.currentActivity,"day",day);
                        SdCard.putInt(UnityPlayer.currentActivity,"numberForTime",0);
                    }
                }
                numberForTime = SdCard.getInt(UnityPlayer.currentActivity,"numberForTime");

                signIn =  LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.sign_in_layout,null);
                numberTime = signIn.findViewById(R.id.valueTime);
                rewardsValue = signIn.findViewById(R.id.rewardsVlaue);
                ImageView close = signIn.findViewById(R.id.close);
                RelativeLayout adButton = signIn.findViewById(R.id.AdButton);

                // With five or more claims the labels keep their layout text. For example, a count
                // of 2 shows the third claim with X200.
                if(numberForTime<5){
                    numberTime.setText("第"+(numberForTime+flag)+"次可获得");
                    rewardsValue.setText("X"+value[numberForTime]);
                }

                // Each showSigIn inflates a fresh panel and overwrites signIn, so close() can
                // later remove only the most recent panel.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mUnityPlayer.removeView(signIn);
                    }
                });

                adButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The bound is checked again at tap time against the count read when the
                        // panel was built.
                        if(numberForTime<5){
                            AdManager.getInstance().showRewardVideo(true,flag,value[numberForTime]);
                        }else {
                            Toast.makeText(UnityPlayer.currentActivity,"今日补给全部领取,请明日再尝试",Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                mUnityPlayer.addView(signIn);
            }
        });
    }


    /**
     * Does nothing unless init has stored a player and a panel has been built.
     */
    public void close(){
        if(mUnityPlayer!=null&&signIn!=null){
            mUnityPlayer.removeView(signIn);
        }
    }


}
