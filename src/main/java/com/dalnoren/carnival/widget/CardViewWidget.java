/*
 * Shows a membership card with a background, a level label, a holder name, a second text line, the
 * card number and a barcode of that number. setTitle picks the background and English label by
 * finding the title in levelNames and using that index in the two parallel arrays. setCardId
 * writes the number and renders it through encodeBarcode. initViews looks up the views once during
 * construction, so the setters can be called in any order afterward.
 */
package com.dalnoren.carnival.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoren.carnival.R;
import com.dalnoren.carnival.utils.MeasureUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class CardViewWidget extends FrameLayout {
    private ImageView cardBgView;
    private ImageView codeView;
    private TextView titleView;
    private TextView enView;
    private TextView nameView;
    private TextView noView;
    private TextView carIdView;

    /**
     * Parallel to levelEnglishNames and levelBackgrounds by index, so all three must keep the same
     * length and order.
     */
    private String[] levelNames = new String[]{"普卡","银卡","金卡","至尊卡","奧萊卡"};
    private String[] levelEnglishNames = new String[]{"Blue","Silver","Gold","Platinum","Outlets"};
    private Integer[] levelBackgrounds = new Integer[]{
            R.drawable.card_bg_blue,
            R.drawable.card_bg_silver,
            R.drawable.card_bg_gold,
            R.drawable.card_bg_platinum,
            R.drawable.card_bg_outlets};

    public CardViewWidget(@NonNull Context context) {
        this(context,null);
    }

    public CardViewWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_membershipcard, this);
        cardBgView = (ImageView) findViewById(R.id.ship_card_bg);
        codeView = (ImageView) findViewById(R.id.ship_card_code);
        titleView = (TextView) findViewById(R.id.ship_card_title);
        enView = (TextView) findViewById(R.id.ship_card_en);
        nameView = (TextView) findViewById(R.id.ship_card_name);
        noView = (TextView) findViewById(R.id.ship_card_no);
        carIdView = (TextView) findViewById(R.id.ship_card_carid);
    }

    public void setName(String name) {
        nameView.setText(name);
    }
    public void setNameMobile(String nameMobile) {
        noView.setText(nameMobile);
    }

    public void setCardId(Context context, String cardId) {
        // An empty id returns early, leaving any earlier number and barcode on screen.
        if(TextUtils.isEmpty(cardId)) {
            return;
        }
        carIdView.setText(cardId);
        // Requests a 148 by 51 dp barcode, converted through MeasureUtils; encodeBarcode returns
        // null if encoding fails.
        Bitmap bitmap = encodeBarcode(cardId, MeasureUtils.dp2px(context,148.0f), MeasureUtils.dp2px(context,51.0f));
        codeView.setImageBitmap(bitmap);
    }

    public void setTitle(String title) {
        // An empty title falls back to the first level. A title that matches no entry still shows
        // as text but keeps the previous background and English label.
        if(TextUtils.isEmpty(title)) {
            title = "普卡";
        }
        titleView.setText(title);
        for(int i =0 ; i<levelNames.length; i++) {
            if(title.equals(levelNames[i])) {
                cardBgView.setImageResource(levelBackgrounds[i]);
                enView.setText(levelEnglishNames[i]);
                break;
            }
        }
    }


    /**
     * Fully opaque ARGB colors (alpha 0xff), so bars and gaps draw solid.
     */
    private static final int BLACK_COLOR = 0xff000000;
    private static final int WHITE_COLOR = 0xffffffff;
    /**
     * Encodes cardId as CODE_128 with ZXing; if the writer rejects the content, it prints the
     * stack trace and returns null.
     */
    public static Bitmap encodeBarcode(String cardId, int width, int height) {
        BitMatrix bitMatrix = null;
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            bitMatrix = writer.encode(cardId, FORMAT, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Uses the matrix's own size, which may differ from the requested width and height.
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Pixels are stored row-major, so pixel (x, y) sits at y * w + x, matching setPixels
            // with a stride of w.
            int offset = y * w;
            for (int x = 0; x < w; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? BLACK_COLOR : WHITE_COLOR;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Static initializers run when the class is initialized, before any method call, so FORMAT is
     * set before encodeBarcode uses it even though it is declared below.
     */
    private static BarcodeFormat FORMAT = BarcodeFormat.CODE_128;

}
