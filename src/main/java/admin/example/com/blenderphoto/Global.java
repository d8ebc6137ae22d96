package admin.example.com.blenderphoto;

import android.graphics.Bitmap;

public class Global {

    /** The picture to save and share: set by MainActivity just before it starts ShareActivity. */
    public static Bitmap bitmap;
}
