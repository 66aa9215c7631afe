/*
 * Runs the launch screen. It spins a loading image while it takes the user through consent,
 * permissions and, for users who are not logged in, an interstitial, then opens MainActivity. Two
 * seconds after the window gains focus, logged-in users go straight to the consent check. Other
 * users first load the ad, and its listener starts the same check. The consent dialog appears only
 * while LoginSession's member code is 0, and openMainActivity stores 1. The flowStarted and
 * adFinished flags stop repeated focus gains or ad callbacks from starting the flow twice.
 */
package masih.vahida.randomchat.Splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;

import masih.vahida.randomchat.Main.MainActivity;
import masih.vahida.randomchat.R;
import masih.vahida.randomchat.session.LoginSession;

public class SplashActivity extends Activity {
    /**
     * Created in onCreate and loaded from onWindowFocusChanged, only for users who are not logged
     * in.
     */
    InterstitialAd interstitialAd;
    private ImageView loadingImage;
    /**
     * Set once the consent and permission flow has begun, so later calls to checkPrivacyPolicy or
     * later focus gains do nothing.
     */
    private boolean flowStarted = false;
    private boolean returningUser = false;
    /**
     * Set by the first ad load outcome, so only that outcome starts the flow.
     */
    private boolean adFinished = false;
    private String logTag = "Splash Activity";
    private CountDownTimer spinTimer;
    /**
     * Current angle of the loading image in degrees, advanced in steps of 10 by the spin timer.
     */
    private float rotation = 0;

    public SplashActivity() {
        // The timer runs for 50 ms with a 1000 ms interval, and onTick is empty, so only onFinish
        // acts. It restarts itself each time, giving one 10-degree step about every 50 ms, roughly
        // 200 degrees per second, until finishSplash cancels it.
        this.spinTimer = new CountDownTimer(50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                spinTimer.start();
                Log.i(logTag, "Rotated " + rotation);
                RotateAnimation animation = new RotateAnimation(rotation, rotation + 10, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1); // duration = duration of rotation time in milisec;
                // Keeps the image at the end angle, and the next step starts from that same angle,
                // so the steps join into one continuous turn.
                animation.setFillAfter(true);
                loadingImage.startAnimation(animation);
                rotation += 10;
                // Wraps one step past 360. From 350 the image turns to 360 and rotation stays 360;
                // the next step turns 360 to 370, so rotation becomes 370 and resets to 0.
                if (rotation > 360) {
                    rotation = 0;
                }
            }
        };
    }

    private void showAdOrMain() {
        // returning users skip the interstitial
        if (returningUser) {
            openMainActivity();
            return;
        }
        // When interstitialAd.a.a() is true, interstitialAd.a.c() is called and opening
        // MainActivity is left to the listener's c callback; otherwise MainActivity opens at once.
        if (interstitialAd.a.a()) {
            interstitialAd.a.c();
        } else {
            openMainActivity();
        }
    }

    final void checkPrivacyPolicy() {
        if (!flowStarted) {
            flowStarted = true;
            // A member code of 0 leads to the consent dialog; openMainActivity stores 1, so later
            // launches go straight to the permission check.
            if (LoginSession.getInstance(this).getMemberCode() == 0) {
                showPrivacyPolicy();
            } else {
                checkPermissions();
            }
        }
    }

    final void openMainActivity() {
        LoginSession.getInstance(this).setMemberCode(1);
        Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainActivity);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishSplash();
    }

    final void checkPermissions() {
        // Both audio and camera must already be granted; otherwise both are requested together and
        // the answer arrives in onRequestPermissionsResult.
        if (androidx.core.a.a_2.a(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.a.a_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                showAdOrMain();
                return;
            }
        }
        androidx.core.app.a_2.a(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA});
    }

    final void showPrivacyPolicy() {
        // Only the first three slots are filled; the deny handler rewrites them for its own
        // dialog.
        final String[] labels = new String[10];
        labels[0] = "Privacy Policy / Terms of use";
        labels[1] = "Accept";
        labels[2] = "Deny";
        // show privacy policy
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.activity_privacy_policy, null);
        // The dialog can't be dismissed with back or an outside touch. Accept closes it, and Deny
        // opens an exit dialog on top of it.
        alertBuilder.setCancelable(false);
        alertBuilder.setView(dialogView);
        alertBuilder.setTitle(labels[0]);
        final AlertDialog dialog = alertBuilder.create();
        dialog.show();

        final Button acceptButton = dialogView.findViewById(R.id.Privacy_Policy_Accept_Button);
        final Button denyButton = dialogView.findViewById(R.id.Privacy_Policy_Deny_Button);
        TextView privacyPolicyText = dialogView.findViewById(R.id.Privacy_Policy_Text);
        acceptButton.setText(labels[1]);
        denyButton.setText(labels[2]);
        try {
            InputStream is = new InputStream() {
                @Override
                public int read() {
                    return 0;
                }
            };
            is = getResources().openRawResource(R.raw.privacy_policy_en);
            privacyPolicyText.setGravity(Gravity.LEFT);
            // Reads the whole policy in one read sized by available() and decodes it with the
            // platform default charset. An IOException leaves the text view as inflated.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            privacyPolicyText.setText(text);
        } catch (IOException ex) {
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Consent isn't stored here; openMainActivity records it by setting the member
                // code once permissions are granted.
                checkPermissions();
            }
        });

        denyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labels[0] = "Privacy Policy / Terms of use";
                labels[1] = "OK";
                labels[2] = "Using this app is not allowed without consenting to the Privacy Policy and Terms of Use.\nRe open the app, read the Privacy Policy and Rules carefully and click Agree if you agree to the rules.";
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(SplashActivity.this);
                // Pressing OK and cancelling both end the whole process with status 1, so the app
                // can't be used without consenting.
                alertBuilder.setTitle(labels[0]).setMessage(labels[2])
                    .setPositiveButton(labels[1], new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            System.exit(1);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            System.exit(1);
                        }
                    })
                    .show();
            }
        });
    }

    final void finishSplash() {
        // Cancelling breaks the timer's self-restart chain before the activity finishes.
        this.spinTimer.cancel();
        this.spinTimer = null;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loadingImage = findViewById(R.id.Splash_Loading_Image);
        // Read once here; it decides whether the ad is skipped, both in onWindowFocusChanged and
        // in showAdOrMain.
        returningUser = LoginSession.getInstance(this).isLoggedIn();
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ADMOB_INTERSTITIAL_AD_UNIT_ID));
        // Callbacks a and onAdFailedToLoad each try to start the consent flow, but adFinished lets
        // only the first one do so; c opens MainActivity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void a() {
                if (!adFinished) {
                    checkPrivacyPolicy();
                }
                adFinished = true;

                Log.i(logTag, "Interstitial Ad loaded");
            }

            @Override
            public final void onAdFailedToLoad(int i) {
                if (!adFinished) {
                    checkPrivacyPolicy();
                }
                adFinished = true;
                Log.i(logTag, "Interstitial Ad Failed");
            }

            @Override
            public final void c() {
                openMainActivity();
                Log.i(logTag, "Interstitial Ad closed");
            }
        });
        spinTimer.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int permReqCode, String[] permissions, int[] grantResults) {
        // Only answers with code 0 and a non-empty result are handled. Indices 0 and 1 follow the
        // order of the array in checkPermissions: audio, then camera.
        if (permReqCode == 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // got permissions
                showAdOrMain();
                return;
            }
            String deniedText = getString(R.string.PERMISSION_ERROR_EN);
            // Any denial ends the flow here with a message dialog, whose Exit button and cancel
            // are handled by the two listener objects built on this activity.
            new AlertDialog.Builder(this).setMessage(deniedText).setPositiveButton("Exit", new PermissionDeniedExitListener(this))
                    .setOnCancelListener(new PermissionDeniedCancelListener(this)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so each gain schedules the delayed step. flowStarted and
        // adFinished stop the flow from repeating, but users who are not logged in reload the ad
        // each time.
        if (hasFocus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (returningUser) {
                        // Same steps as checkPrivacyPolicy, written inline for logged-in users,
                        // who never see the ad.
                        if (!flowStarted) {
                            flowStarted = true;
                            if (LoginSession.getInstance(SplashActivity.this).getMemberCode() == 0) {
                                showPrivacyPolicy();
                            } else {
                                checkPermissions();
                            }
                        }
                    } else {
                        // new user
                        AdRequest.Builder builder = new AdRequest.Builder();
                        builder.b("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
                        AdRequest request = builder.build();
                        // Loading is asynchronous; the flow continues only from the ad listener
                        // set up in onCreate.
                        interstitialAd.loadAd(request);
                    }
                }
            }, 2000);
        }
    }
}
