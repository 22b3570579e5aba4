/*
 * Supplies rows for the editor's font dialog and background-image grid. The font and image lists
 * are static, built lazily and shared by every instance and by OptionClickListener, so a clicked
 * index resolves against the same lists the rows were drawn from. The constructor fills the list
 * for its mode. getView inflates a row layout or reuses a recycled one, and stores the row's child
 * view as a tag.
 */
package editor.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import elementare.frasesindiretas.R;

import java.util.ArrayList;
import java.util.List;

import model.BackgroundImage;
import model.FontSample;

// Mode 0 lists font samples, any other mode lists background images.
public final class ResourceAdapter extends BaseAdapter {
    /**
     * Shared by all instances. It is null until loadImages runs and is rebuilt only if it becomes
     * null again.
     */
    public static List<BackgroundImage> images;
    public final LayoutInflater inflater;
    public final Context context;
    public static ArrayList<FontSample> fonts;
    public final int mode;

    public ResourceAdapter(Context context, int mode) {
        super();
        this.mode = mode;
        // Mode 1 loads the images and every other mode loads the fonts. context must be set before
        // loadImages, which reads it.
        switch (mode) {
            case 1: {
                this.context = context;
                this.inflater = LayoutInflater.from(context);
                images = loadImages();
                break;
            }
            default: {
                this.context = context;
                fonts = getFonts();
                this.inflater = LayoutInflater.from(context);
                break;
            }
        }
    }

    /**
     * Creates the eight samples once, and their order fixes which asset path each dialog index
     * selects.
     */
    public static ArrayList<FontSample> getFonts() {
        if (fonts == null) {
            fonts = new ArrayList<>();

            fonts.add(new FontSample("Exemplo da fonte 1.", "fonts/fonte1.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 2.", "fonts/fonte2.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 3.", "fonts/fonte3.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 4.", "fonts/fonte4.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 5.", "fonts/fonte5.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 6.", "fonts/fonte6.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 7.", "fonts/fonte7.ttf"));
            fonts.add(new FontSample("Exemplo da fonte 8.", "fonts/fonte8.ttf"));
        }
        return fonts;
    }

    public List<BackgroundImage> loadImages() {
        Context context = this.context;
        // The list is assigned before the loop, so if a lookup throws, later calls return the
        // partial list instead of retrying.
        if (images == null) {
            images = new ArrayList<>();
            try {
                Resources resources = context.getResources();
                String packageName = context.getPackageName();

                int count = 1;
                // Resolves 86 pairs by name; for example, count 3 looks up fundo_3_peq for the
                // thumbnail and fundo_3 for the full image. A missing drawable yields id 0 from
                // getIdentifier and is still added.
                for (int i = 0; i < 86; i++) {
                    final int thumbnailId = resources
                            .getIdentifier("fundo_" + count + "_peq", "drawable", packageName);

                    final int imageId = resources
                            .getIdentifier("fundo_" + count, "drawable", packageName);

                    images.add(new BackgroundImage(thumbnailId, imageId));
                    count++;
                }
            } catch (Exception e) {
                /* ignore */
            }
        }
        return images;
    }

    @Override
    public int getCount() {
        switch (mode) {
            case 0: {
                // Counts come from the static lists, so they are 0 only before those lists exist.
                return fonts != null ? fonts.size() : 0;
            }
            default: {
                return images != null ? images.size() : 0;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        switch (mode) {
            case 0: {
                return fonts != null ? fonts.get(position) : null;
            }
            default: {
                return images != null ? images.get(position) : null;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Every font row gets id 0, and image rows use the thumbnail resource id.
        switch (mode) {
            case 0: {
                return 0;
            }
            default: {
                return images != null
                        ? images.get(position).thumbnailId
                        : 0;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (mode) {
            case 0: {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_dialog_fonts, parent, false);
                    convertView.setTag(R.id.tv_text_font, convertView.findViewById(R.id.tv_text_font));
                }
                TextView textFont = (TextView) convertView.findViewById(R.id.tv_text_font);
                // A missing font asset makes createFromAsset throw, and the row then keeps the
                // text and typeface it already had, which for a recycled view belong to another
                // font.
                try {
                    final String text = fonts.get(position).text;
                    final Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                            fonts.get(position).path
                    );

                    textFont.setTypeface(typeface);
                    textFont.setText(text);
                } catch (Exception e) {
                    /* ignore */
                }
                return convertView;
            }
            default: {
                if (convertView == null) {
                    convertView = inflater
                            .inflate(R.layout.item_imagens_fundo, parent, false);

                    convertView.setTag(R.id.iv_image, convertView.findViewById(R.id.iv_image));
                }
                // A recycled view's tag holds its ImageView from first inflation, so the lookup is
                // not repeated.
                ImageView imageView = (ImageView) convertView.getTag(R.id.iv_image);
                BackgroundImage backgroundImage = images != null ? images.get(position) : null;
                // Skipped only when no image list exists, and the view then keeps its previous
                // thumbnail.
                if (backgroundImage != null) {
                    imageView.setImageResource(backgroundImage.thumbnailId);
                }

                return convertView;
            }
        }
    }
}
