/*
 * Splash screen that gates the game behind consent and a permission. On first run it shows the
 * PrivateService dialog and saves "agreement" as true on acceptance. Declining finishes the
 * activity. Once consent exists, whether given now or earlier, it checks READ_PHONE_STATE and
 * requests it if missing. Only with the permission granted does it call
 * MiCommplatform.onUserAgreed and open MainActivity two seconds later. A denial brings up a dialog
 * whose buttons either open the app's settings page or close; both end the process.
 */
package com.elsavo.rescue.mi;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_dialog);

        // The flag is read with a false default, so a fresh install always shows the consent
        // dialog.
        if(!SdCard.getBoolean(this,"agreement")){
            new PrivateService(this, new TermsofServiceListener() {
                @Override
                public void onAgree() {
                    // Agreement is saved before the permission step, so later launches skip the
                    // dialog even if the permission is then denied.
                    SdCard.putBoolean(SplashActivity.this,"agreement",true);
                    checkAndRequestPermission();
                }

                @Override
                public void onCancel() {
                   finish();
                }
            }).showPrivate();
        }else {
            checkAndRequestPermission();
        }

    }
    /**
     * onUserAgreed is called before the switch. The Handler is created on the main thread; it
     * posts the MainActivity start 2000 ms later and then finishes the splash, so Back does not
     * return to it.
     */
    private void  startGameActivity(){
        MiCommplatform.getInstance().onUserAgreed(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                SplashActivity.this.finish();
            }
        },2000);
    }
    /**
     * Collects every listed permission not yet granted. With none missing it goes straight on;
     * otherwise it requests them with code 1, which onRequestPermissionsResult matches.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        for (int i = 0; i < permissions.length; i++)
        {
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
            {
                lackedPermission.add(permission);
            }
        }
        if(!lackedPermission.isEmpty()){
            String[] requestPermis = lackedPermission.toArray(new String[lackedPermission.size()]);
            ActivityCompat.requestPermissions(this, requestPermis, 1);
        } else {
            startGameActivity();
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 1){
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // takes neither branch, and the splash stays on screen.
            if (grantResults.length > 0) {
                List<String> denyList = new ArrayList<String>();
                List<String> grantList = new ArrayList<String>();
                // Results line up with permissions index by index.
                for (int i = 0; i < grantResults.length; i++){
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        denyList.add(permissions[i]);
                    } else {
                        grantList.add(permissions[i]);
                    }

                }
                // The game starts only if nothing was denied; for example, a denied
                // READ_PHONE_STATE lands in denyList and shows the dialog below.
                if (denyList.isEmpty()) {
                    startGameActivity();
                } else {
                    // Title, message and button labels are looked up by resource name at run time,
                    // so those string resources must exist in this package for the dialog to
                    // build.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                            .setTitle(getResources().getIdentifier("app_name", "string", getPackageName()))
                            .setMessage(getResources().getIdentifier("lyn_dialog_message", "string", this.getPackageName()))
                            .setPositiveButton(getResources().getIdentifier("lyn_dialog_set_btn", "string", this.getPackageName()), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int which)
                                {
                                    // Opens this app's details page in system settings, then
                                    // finishes and ends the process with System.exit(0), so the
                                    // next launch starts the app afresh.
                                    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    localIntent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(localIntent);
                                    finish();
                                    System.exit(0);
                                }
                            })
                            .setNegativeButton(getResources().getIdentifier("lyn_dialog_cancel_btn", "string", this.getPackageName()), new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialogInterface, int which)
                                {
                                    finish();
                                    System.exit(0);
                                }
                            });
                    // Non-cancelable, so the user must pick one of the two buttons.
                    dialog.setCancelable(false);
                    dialog.create().show();
                }
            }
        }
    }
}
