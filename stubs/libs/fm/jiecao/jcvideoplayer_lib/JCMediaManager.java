// Stand-in for JCVideoPlayer 4.8 (the real one plays through native ijkplayer, which cannot load
// under Robolectric on a JVM). Nothing is decoded: there is no video size and no frame to grab.
package fm.jiecao.jcvideoplayer_lib;

import android.graphics.Point;
import android.view.TextureView;

public class JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();
    public static TextureView textureView;
    public final Player mediaPlayer = new Player();

    public static JCMediaManager instance() {
        return INSTANCE;
    }

    public Point getVideoSize() {
        return null;
    }

    /** The player behind the screen: it only remembers whether it was told to play. */
    public static class Player {
        boolean playing;

        public void start() {
            playing = true;
        }

        public void pause() {
            playing = false;
        }
    }
}
