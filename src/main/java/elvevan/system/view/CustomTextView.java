package elvevan.system.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import elvevan.system.R;

import java.util.HashMap;
import java.util.Objects;

public final class CustomTextView extends TextView {
    public static final Companion companion = new Companion();
    /**
     * Shared by all instances and keyed by asset path, so each font file is loaded once.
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

    public CustomTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        applyAttributes(context, attributeSet);
    }

    private final Typeface loadTypeface(String str) {
        Typeface typeface = typefaceCache.get(str);
        if (typeface == null) {
            Context context = getContext();
            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), str);
            typefaceCache.put(str, createFromAsset);
            return createFromAsset;
        }
        return typeface;
    }

    private final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            // Indices 0–3 follow the attribute order in R.styleable.CustomTextView; a ratio of 0
            // or less turns that sizing off.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
            String string = obtainStyledAttributes.getString(0);
            if (string != null) {
                Typeface loadTypeface = loadTypeface(string);
                if (loadTypeface != null) {
                    // Keeps the style already applied, such as bold, on the asset font.
                    int style = getTypeface() == null ? 0 : getTypeface().getStyle();
                    setTypeface(loadTypeface, style);
                }
            }
            htmlEnabled = obtainStyledAttributes.getBoolean(1, false);
            // The super constructor already set the XML text while htmlEnabled was still false;
            // setting it again applies the flag to that text.
            setText(getText());
            heightRatio = obtainStyledAttributes.getFloat(2, 0.0f);
            screenHeightRatio = obtainStyledAttributes.getFloat(3, 0.0f);
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Text size in pixels: a share of the view's height, else a share of the screen height
        float measuredHeight = heightRatio > 0.0f ? getMeasuredHeight() * heightRatio : screenHeightRatio > 0.0f ? Resources.getSystem().getDisplayMetrics().heightPixels * screenHeightRatio : 0.0f;
        // Example: heightRatio 0.25 and a measured height of 200 px give 50 px. Unit 0 is pixels.
        if (measuredHeight > 0.0f) {
            setTextSize(0, measuredHeight);
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Also runs from the super constructor, when htmlEnabled is still false. Without HTML,
        // toString() drops any spans.
        super.setText(htmlEnabled ? Html.fromHtml(Objects.toString(charSequence, "")) : Objects.toString(charSequence, ""), bufferType);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
