// Stand-in for JCVideoPlayer 4.8 (the real one plays through native ijkplayer, which cannot load
// under Robolectric on a JVM): the standard controls (title, thumb, cover, loading and progress
// bars), built in code, shown per state and hidden a while after a tap while playing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Each state sets seven visibilities in the order top bar, bottom bar, start, loading, thumb,
 * cover, bottom progress. Normal shows top bar, start, thumb and cover; preparing shows loading,
 * thumb and cover; playing and pause show both bars and start. Completion shows top bar, start,
 * thumb and bottom progress; error shows start and cover. The dismiss timer hides both bars after
 * 2.5 s only if still playing, and restarting it cancels the pending run.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView backButton;
    public ImageView tinyBackImageView;
    public ImageView thumbImageView;
    public ImageView coverImageView;
    public ProgressBar loadingProgressBar;
    public ProgressBar bottomProgressBar;
    public TextView titleTextView;
    private final Runnable dismissControls = () -> {
        if (currentState == CURRENT_STATE_PLAYING) {
            topContainer.setVisibility(INVISIBLE);
            bottomContainer.setVisibility(INVISIBLE);
        }
    };

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverImageView = new ImageView(context);
        addView(thumbImageView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(coverImageView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        titleTextView = new TextView(context);
        topContainer.addView(backButton);
        topContainer.addView(titleTextView);
        tinyBackImageView = new ImageView(context);
        addView(tinyBackImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        loadingProgressBar = new ProgressBar(context);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(bottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case CURRENT_STATE_PREPARING:
                setAllControlsVisible(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PAUSE:
                setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                setAllControlsVisible(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
                break;
            case CURRENT_STATE_ERROR:
                setAllControlsVisible(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                break;
        }
        updateStartImage();
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        topContainer.setVisibility(topCon);
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        thumbImageView.setVisibility(thumbImg);
        coverImageView.setVisibility(coverImg);
        bottomProgressBar.setVisibility(bottomPro);
    }

    public void updateStartImage() {
        startButton.setImageResource(currentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void onClickUiToggle() {
        int v = bottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        topContainer.setVisibility(v);
        bottomContainer.setVisibility(v);
    }

    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        postDelayed(dismissControls, 2500);
    }

    public void cancelDismissControlViewTimer() {
        removeCallbacks(dismissControls);
    }
}
