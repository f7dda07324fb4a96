/*
 * A TextView subclass that reads layout attributes to set a font loaded from app assets, an HTML
 * rendering flag and two ratios used to size text. Each constructor funnels into applyAttributes,
 * which runs once after the superclass is built. When a ratio is positive, onMeasure recomputes
 * the pixel text size from the measured height or the screen height on each measure pass. setText
 * turns incoming text into HTML spans or a plain string, depending on the flag.
 */
package elvevan.system.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import elvevan.system.R;

import java.util.HashMap;
import java.util.Objects;

public final class CustomTextView extends TextView {
    public static final Companion companion = new Companion();
    /**
     * Shared by all instances and keyed by asset path, so each font file is created from assets
     * once and reused afterwards.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private float heightRatio;
    private float screenHeightRatio;
    private boolean htmlEnabled;

    public CustomTextView(Context context) {
        this(context, null, 0);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        applyAttributes(context, attributeSet);
    }

    /**
     * Returns the cached typeface for the path, or creates it from the asset and stores it before
     * returning.
     */
    private final Typeface loadTypeface(String path) {
        Typeface typeface = typefaceCache.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), path);
            typefaceCache.put(path, typeface);
            return typeface;
        }
        return typeface;
    }

    private final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // A ratio of 0 or less turns that sizing off.
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
            String fontPath = attributes.getString(R.styleable.CustomTextView_idyFont);
            if (fontPath != null) {
                Typeface font = loadTypeface(fontPath);
                if (font != null) {
                    // Keeps the bold or italic style of any existing typeface; 0 means normal when
                    // none is set.
                    int style = getTypeface() == null ? 0 : getTypeface().getStyle();
                    setTypeface(font, style);
                }
            }
            htmlEnabled = attributes.getBoolean(R.styleable.CustomTextView_idyHtml, false);
            // The superclass constructor already set the layout text while htmlEnabled was still
            // false, so setting it again applies HTML parsing to that text.
            setText(getText());
            heightRatio = attributes.getFloat(R.styleable.CustomTextView_idyHeightRatio, 0.0f);
            screenHeightRatio = attributes.getFloat(R.styleable.CustomTextView_idyScreenHeightRatio, 0.0f);
            attributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text size in pixels: a share of the view's height, else a share of the screen height
        float textSize = heightRatio > 0.0f ? getMeasuredHeight() * heightRatio : screenHeightRatio > 0.0f ? Resources.getSystem().getDisplayMetrics().heightPixels * screenHeightRatio : 0.0f;
        // Example: heightRatio 0.25 and a measured height of 200 px give 50 px.
        if (textSize > 0.0f) {
            // Pixel units keep the computed value from being scaled again by display density.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null becomes an empty string, and converting to a String drops any spans already present
        // before markup is optionally parsed.
        super.setText(htmlEnabled ? Html.fromHtml(Objects.toString(charSequence, "")) : Objects.toString(charSequence, ""), bufferType);
    }

    /**
     * Has only a private constructor and no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
