// Stand-in for the LayaAir engine's config reader: loads config.ini as key=value lines.
package layaair.game.config;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class config {
    private static final config sInstance = new config();
    private final Properties mValues = new Properties();

    public static config GetInstance() {
        return sInstance;
    }

    public void init(InputStream stream) {
        if (stream == null) {
            Log.e("config", "no config.ini");
            return;
        }
        try (InputStream in = stream) {
            mValues.load(in);
        } catch (IOException e) {
            Log.e("config", "config.ini: " + e);
        }
    }
}
