/*
 * Shows a non-cancelable privacy consent dialog whose message holds a tappable link on the
 * privacy-guide title, and reports the user's choice to a TermsofServiceListener. Tapping the link
 * opens a second dialog with a JavaScript-enabled WebView that loads the policy page; its sure
 * button dismisses only that dialog, so the consent dialog stays up. The yes button calls onAgree
 * and the pri button calls onCancel, and each also dismisses the consent dialog. showPrivate is
 * the public entry point. The listener is called without a null check, so callers must pass a
 * non-null one.
 */
package com.elsavo.rescue.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PrivateService {
    private Activity activity;
    private TermsofServiceListener listener;
    public PrivateService(Activity activity,  TermsofServiceListener listener)
    {
        this.activity=activity;
        this.listener=listener;
    }

    /**
     * Builds a themed Dialog around the priv_alert_web layout and loads url into its WebView; the
     * only caller is the link span in showPrivate.
     */
    private void showPrivWebContent(String url){
        // With no activity there is nothing to inflate into, so the listener is told to cancel
        // instead.
        if(activity==null)
        {
            listener.onCancel();
            return;
        }
        final Dialog dialog = new Dialog(activity, R.style.CustomerTheme);
        final View warningView = activity.getLayoutInflater().inflate(R.layout.priv_alert_web,null);

        WebView webView = warningView.findViewById(R.id.priv_web);

        WebSettings webSettings = webView.getSettings();

        // JavaScript, DOM storage and the database API are switched on so script-driven pages can
        // render; LOAD_DEFAULT uses the cache under normal HTTP caching rules.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // A wide viewport together with overview mode lays the page out at its own declared width,
        // then zooms out to fit the view.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link followed inside the page loads into this same WebView; returning true
                // tells WebView the navigation was handled, so no external browser is opened.
                view.loadUrl(url);
                return true;
            }
            // https 报错
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling the handler aborts any load whose certificate fails validation, and
                // the only record of it is this log line.
                handler.cancel();
                Log.w("WEBVIEW", "onReceivedSslError: ");
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: " + url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: " + url);
            }
        });
        //拦截alert
        webView.setWebChromeClient(new WebChromeClient() {
            // A native AlertDialog shows the page's alert text with a single confirm button.
            // result.confirm() runs at once rather than on the button press, so the page script
            // resumes while the dialog is still showing. Returning true stops WebView from showing
            // its own alert.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                //利用对话框来判断是否弹出alert框,不能使用系统的alert
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message)
                        .setPositiveButton("确定", null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
                return true;
            }
        });


        // This button closes only the web dialog; the consent dialog underneath remains.
        final TextView sure = warningView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        
        dialog.setContentView(warningView);
        dialog.show();
    }

    /**
     * Returns at once when activity is null, so in that case neither listener callback fires.
     */
    public void showPrivate()
    {
        if(activity == null)
            return;

       final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();
       SpannableStringBuilder text= new SpannableStringBuilder("欢迎您进入《火柴人拯救》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的" +
               "《隐私保护指引》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n" +
               "点击\"确定\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。");

        // Offsets 53 to 61, with the end exclusive, cover exactly the eight characters of the
        // bracketed privacy-guide title, from the opening 《 through the closing 》. Any edit to the
        // message text before or inside that title shifts these indices.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                showPrivWebContent("https://docs.example/doc/privacy-policy");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the link is drawn in this blue
                // without the default underline.
                ds.setColor(Color.parseColor("#2a90d7"));
            }
        }, 53, 61, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.priv_alert, null);
        TextView messageTextView = parent.findViewById(R.id.pri_alert_dialog_message);
        TextView yesTextView = parent.findViewById(R.id.pri_alert_dialog_yes);
        TextView priTextView = parent.findViewById(R.id.pri_alert_dialog_pri);

        messageTextView.setText(text);
        // Without LinkMovementMethod the TextView ignores taps on the ClickableSpan.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());

        yesTextView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The listener is notified before the dialog is dismissed.
                listener.onAgree();
                alertPrivate.dismiss();

            }
        });

        priTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertPrivate.dismiss();
                listener.onCancel();
            }
        });

        // setContentView comes after show() because an AlertDialog built with create() installs
        // its own content on first show, which would replace a layout set earlier.
        // setCancelable(false) stops the back key and outside taps from closing the dialog without
        // a choice.
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        alertPrivate.setContentView(parent);
    }
}
