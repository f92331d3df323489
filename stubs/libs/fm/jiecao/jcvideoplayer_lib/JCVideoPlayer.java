// Stand-in for JCVideoPlayer 4.8 (the real one plays through native ijkplayer, which cannot load
// under Robolectric on a JVM): the player's state machine and controls, built in code over the
// subclass's layout; starting only reaches "preparing", as nothing can decode the video here.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The static current tracks the one active player: preparing another resets the previous one to
 * normal, and releaseAllVideos pauses the shared media player and clears it. The start button
 * moves normal or error to preparing, playing to pause and back, and completion to preparing. Off
 * Wi-Fi, a URL not starting with "file" shows the Wi-Fi dialog instead unless
 * WIFI_TIP_DIALOG_SHOWED is set.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPARING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    protected static Bitmap pauseSwitchCoverBitmap;
    private static JCVideoPlayer current;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public ImageView startButton;
    public ImageView fullscreenButton;
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected int mSeekTimePosition;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        if (getLayoutId() != 0) View.inflate(context, getLayoutId(), this);
        for (String name : new String[]{"surface_container", "progress"}) {
            View v = findViewById(getResources().getIdentifier(name, "id", context.getPackageName()));
            if (v != null) v.setOnTouchListener(this);
        }
        topContainer = new LinearLayout(context);
        bottomContainer = new LinearLayout(context);
        startButton = new ImageView(context);
        fullscreenButton = new ImageView(context);
        addView(topContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(bottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomContainer.addView(fullscreenButton);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(this);
    }

    public boolean setUp(String url, int screen, Object... objects) {
        if (TextUtils.isEmpty(url)) return false;
        this.url = url;
        currentScreen = screen;
        setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setUiWitStateAndScreen(int state) {
        currentState = state;
    }

    public void prepareVideo() {
        if (current != null && current != this) current.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        current = this;
        setUiWitStateAndScreen(CURRENT_STATE_PREPARING);
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    public void onEvent(int type) {
    }

    /**
     * Always 0 in this stub, where the library reports the media player's duration.
     */
    public int getDuration() {
        return 0;
    }

    public void onAutoCompletion() {
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
    }

    public void showWifiDialog() {
    }

    @Override
    public void onClick(View v) {
        if (v != startButton || TextUtils.isEmpty(url)) return;
        if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR) {
            if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog();
                return;
            }
            prepareVideo();
        } else if (currentState == CURRENT_STATE_PLAYING) {
            JCMediaManager.instance().mediaPlayer.pause();
            setUiWitStateAndScreen(CURRENT_STATE_PAUSE);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            JCMediaManager.instance().mediaPlayer.start();
            setUiWitStateAndScreen(CURRENT_STATE_PLAYING);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            prepareVideo();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public static void releaseAllVideos() {
        JCMediaManager.instance().mediaPlayer.pause();
        if (current != null) current.setUiWitStateAndScreen(CURRENT_STATE_NORMAL);
        current = null;
    }

    /** No fullscreen window exists in this stand-in, so there is nothing to leave. */
    public static boolean backPress() {
        return false;
    }
}
