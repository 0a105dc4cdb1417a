/*
 * Decodes the wallpaper bitmap on every engine request, before creating the NougatEngine whose
 * onCreate reads its size and draws it.
 */
package nougat.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.service.wallpaper.WallpaperService;

public class NougatWallpaper extends WallpaperService{

    Bitmap bitmap;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.wallpaper);
        return new NougatEngine(this);
    }
}
