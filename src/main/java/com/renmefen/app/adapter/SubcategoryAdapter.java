package com.renmefen.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.orm.query.Select;
import com.renmefen.app.RenmefenController;
import com.renmefen.app.R;
import com.renmefen.app.colors.ColorGradient;
import com.renmefen.app.model.CachedImage;
import com.renmefen.app.model.Category;
import com.renmefen.app.view.SquareLinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists subcategories with a gradient colour per row and a favourite toggle. Each icon is stored
 * in the database as Base64 PNG after its first download.
 */
public class SubcategoryAdapter extends ArrayAdapter<Category> {
    private LayoutInflater inflater;

    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    List<Category> favorites;
    List<Integer> colors = new ArrayList<Integer>();
    private int backgroundColor = 0xDEDEDE;
    SubcategoryHolder holder;
    private CachedImage matchedImage = null;


    public SubcategoryAdapter(Context context, List<Category> items, int mainColor) {
        super(context, 0, items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        backgroundColor = mainColor;
        // colors has one entry per item at construction time. The list must not grow afterwards,
        // or colors.get(position) throws.
        colors = ColorGradient.buildGradient(backgroundColor, items.size());
        this.favorites = Select.from(Category.class).list();
    }

    @Override
    public View getView(final int position, View vgroup, ViewGroup viewgroup) {
        if (vgroup == null) {
            vgroup = inflater.inflate(R.layout.list_item_sub, viewgroup, false);
            holder = new SubcategoryHolder();
            holder.name = (TextView) vgroup.findViewById(R.id.item_name);
            holder.favoriteIcon = (ImageView) vgroup.findViewById(R.id.item_preferiti);
            holder.wrapper = (SquareLinearLayout) vgroup.findViewById(R.id.list_item_sub_wrapper);
            vgroup.setTag(holder);
        } else {
            holder = (SubcategoryHolder) vgroup.getTag();
        }
        // Star and listener are set on every bind, so a recycled view shows and toggles its
        // current category.
        if (favorites.contains(getItem(position)))
        {

            holder.favoriteIcon.setImageResource(R.drawable.preferiti_on);
            holder.favoriteIcon.setTag("on");

        } else {
            holder.favoriteIcon.setImageResource(R.drawable.preferiti);
            holder.favoriteIcon.setTag("off");
        }
        FavoriteClickListener listener = new FavoriteClickListener(this, position);
        holder.favoriteIcon.setOnClickListener(listener);
        String name = getItem(position).getName();
        holder.name.setText(name);
        holder.wrapper.setBackgroundColor(colors.get(position));

        Category category;

        category = getItem(position);
        String link = category.getIconUrl();
        NetworkImageView image;
        image = (NetworkImageView) vgroup.findViewById(R.id.item_icon);
        requestQueue = RenmefenController.getInstance().getRequestQueue();
        //ImageLoader classe che fa il fetch dal server immagini
        imageLoader = RenmefenController.getInstance().getImageLoader();


        // Cleared on every bind, so only this category's own cached icon can match.
        matchedImage = null;
        //Controlla che non ci siano icone cachate e si appresta a scaricarle
        if (!link.equals("null") && hasNoCachedImage(category)) {
            // The literal string "null" marks a missing icon URL. When no cached copy exists, the
            // view loads the URL, and a second request hands the bitmap to ImageDownloadListener
            // for storing.
            image.setImageUrl(link, imageLoader);
            // Drops a stored icon that a recycled view may still carry as background.
            image.setBackgroundResource(0);
            imageLoader.get(link, new ImageDownloadListener(this, category));

        }
        else {//se le ha le prende dal database
            Bitmap cat_icon = null;
            try {
                // matchedImage is set only by hasNoCachedImage. When the link is "null" that
                // call is skipped, so the field stays null and no icon is shown.
                if (matchedImage != null) {
                    cat_icon = decodeBase64(matchedImage.getImageData());
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // cat_icon is null when nothing matched or the data does not decode; the drawable then
            // draws nothing.
            BitmapDrawable background = new BitmapDrawable(getContext()
                    .getResources(), cat_icon);
            // An empty URL makes the recycled NetworkImageView drop any earlier request, leaving
            // the stored bitmap set as background.
            image.setImageUrl("", imageLoader);
            // setBackground exists only from API 16; earlier versions need setBackgroundDrawable.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                image.setBackgroundDrawable(background);
            } else {
                image.setBackground(background);
            }

        }
        return vgroup;
    }

    /**
     * Scans every cached image for one whose url equals the category's icon URL. As a side effect,
     * it stores the match in matchedImage.
     */
    public boolean hasNoCachedImage(Category cat) {
        boolean isNotCached = true;

        List<CachedImage> mycache = CachedImage.listAll(CachedImage.class);

        for (CachedImage c : mycache) {

            if (c.url.equals(cat.getIconUrl())) {

                matchedImage = c;

                isNotCached = false;
                break;
            }
        }
        return isNotCached;
    }

    public byte[] compressToPng(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        byte[] byteArrayImage = byteArrayOutputStream.toByteArray();
        return byteArrayImage;
    }

    public Bitmap decodeBase64(String input) {
        // Base64.DEFAULT also reads the NO_WRAP strings written by ImageDownloadListener.
        // decodeByteArray returns null when the bytes are not an image.
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    class SubcategoryHolder {
        SquareLinearLayout wrapper;
        TextView name;
        ImageView favoriteIcon;
    }
}
