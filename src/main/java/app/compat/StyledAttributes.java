/*
 * Reads styled attribute values for a view, keeping the TypedArray and the Context that produced
 * it side by side. obtain builds the pair from an AttributeSet. Most getters pass straight through
 * to the TypedArray. getColorStateList, getDrawable, getCachedDrawable and getFont first turn the
 * attribute into a resource id and load it through AppCompat or the font helpers. The wrapper owns
 * its TypedArray, so callers should call recycle once done and use no getter after that.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.TypefaceCompat;

/**
 * Wraps a TypedArray together with the Context it came from, so reference-valued attributes are
 * resolved through AppCompatResources and the font and typeface helpers.
 */
public final class StyledAttributes {
    /**
     * Used to resolve resource ids in the loading getters; getFont also checks isRestricted on it
     * before touching resources.
     */
    public final Context context;
    public final TypedArray attributes;
    /**
     * Scratch value reused by getFont: created on first use and overwritten on each call, so every
     * getFont call on one instance shares it.
     */
    public TypedValue typedValue;

    public StyledAttributes(Context context, TypedArray typedArray) {
        this.context = context;
        this.attributes = typedArray;
    }

    /**
     * defStyleRes is fixed at 0, so defaults come only from the theme attribute named by
     * defStyleAttr.
     */
    public static StyledAttributes obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0);
        return new StyledAttributes(context, typedArray);
    }

    public boolean getBoolean(int index, boolean defaultValue) {
        return this.attributes.getBoolean(index, defaultValue);
    }

    public ColorStateList getColorStateList(int index) {
        // A reference is loaded through AppCompatResources first. If the value is inline, or the
        // loader returns null, the TypedArray's own conversion is used.
        if (this.attributes.hasValue(index)) {
            // getResourceId gives 0 for an inline value such as a literal color, which skips the
            // AppCompat path.
            int resourceId = this.attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = AppCompatResources.getColorStateList(this.context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        // Also reached when the attribute has no value, in which case the TypedArray returns null.
        return this.attributes.getColorStateList(index);
    }

    public int getDimensionPixelOffset(int index, int defaultValue) {
        return this.attributes.getDimensionPixelOffset(index, defaultValue);
    }

    public int getDimensionPixelSize(int index, int defaultValue) {
        return this.attributes.getDimensionPixelSize(index, defaultValue);
    }

    public Drawable getDrawable(int index) {
        int resourceId;
        // Unlike getColorStateList, a null from AppCompatResources is returned as is and does not fall
        // back to the TypedArray.
        if (this.attributes.hasValue(index) && (resourceId = this.attributes.getResourceId(index, 0)) != 0) {
            return AppCompatResources.getDrawable(context, resourceId);
        }
        // Covers inline values; with no value at all the TypedArray yields null.
        return this.attributes.getDrawable(index);
    }

    public Drawable getCachedDrawable(int index) {
        // index is overwritten with the resource id, so after this test it no longer names the
        // attribute. Inline or missing values give null, with no TypedArray fallback.
        if (this.attributes.hasValue(index) && (index = this.attributes.getResourceId(index, 0)) != 0) {
            AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
            Drawable drawable;
            // Calls on the shared drawable manager are serialized by locking on the manager
            // itself.
            synchronized (drawableManager) {
                drawable = drawableManager.getDrawable(context, index);
            }
            return drawable;
        }
        return null;
    }

    /**
     * Returns null without calling fontCallback when the attribute holds no reference or the
     * context is restricted. On every other path the method either calls the callback, throws, or
     * returns the family-XML helper's result.
     */
    public Typeface getFont(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        int resourceId = this.attributes.getResourceId(index, 0);
        if (resourceId == 0) {
            return null;
        }
        if (this.typedValue == null) {
            this.typedValue = new TypedValue();
        }
        TypedValue typedValue = this.typedValue;
        if (context.isRestricted()) {
            return null;
        }
        Resources resources = context.getResources();
        // Passing true resolves references to the final value; for a font resource its string
        // holds the packaged file path.
        resources.getValue(resourceId, typedValue, true);
        CharSequence charSequence = typedValue.string;
        if (charSequence == null) {
            throw new Resources.NotFoundException(new StringBuilder().append("Resource \"")
                    .append(resources.getResourceName(resourceId)).append("\" (")
                    .append(Integer.toHexString(resourceId)).append(") is not a Font: ")
                    .append(typedValue).toString());
        }
        String path = charSequence.toString();
        // Only paths under res/ are loaded. Anything else reports failure code -3, the same code
        // used for every failure below.
        if (!path.startsWith("res/")) {
            fontCallback.onFontRetrievalFailed(-3);
            return null;
        }
        int assetCookie = typedValue.assetCookie;
        // The cache is keyed by resources, id and style, so one font id requested in two styles is
        // looked up separately.
        Typeface typeface = TypefaceCompat.findFromCache(resources, resourceId, style);
        if (typeface != null) {
            fontCallback.onFontRetrieved(typeface);
            return typeface;
        }
        try {
            // The check is case-insensitive, so a path ending in .XML is also parsed as a font
            // family; any other path is read as a single font file.
            if (path.toLowerCase().endsWith(".xml")) {
                FontResourcesParserCompat.FamilyResourceEntry familyEntry = FontResourcesParserCompat.parse(resources.getXml(resourceId), resources);
                if (familyEntry == null) {
                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                    fontCallback.onFontRetrievalFailed(-3);
                    return null;
                }
                // This branch hands fontCallback to the helper and makes no callback call of its
                // own.
                return TypefaceCompat.createFromResourcesFamilyXml(context, familyEntry, resources, resourceId,
                        style, fontCallback, null, true);
            }
            int fileCookie = typedValue.assetCookie;
            typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, resourceId, path, style);
            // A null typeface is not cached (the loader caches the others). It falls through to
            // onFailed after the try block.
            if (typeface != null) {
                fontCallback.onFontRetrieved(typeface);
                return typeface;
            }
        }
        catch (XmlPullParserException xmlPullParserException) {
            // Both catch blocks fall through to the failure callback below rather than rethrowing.
            Log.e("ResourcesCompat", "Failed to parse xml resource " + path, xmlPullParserException);
        }
        catch (IOException iOException) {
            Log.e("ResourcesCompat", "Failed to read xml resource " + path, iOException);
        }
        fontCallback.onFontRetrievalFailed(-3);
        return null;
    }

    public int getInt(int index, int defaultValue) {
        return this.attributes.getInt(index, defaultValue);
    }

    public int getResourceId(int index, int defaultValue) {
        return this.attributes.getResourceId(index, defaultValue);
    }

    public String getString(int index) {
        return this.attributes.getString(index);
    }

    public CharSequence getText(int index) {
        return this.attributes.getText(index);
    }

    public boolean hasValue(int index) {
        return this.attributes.hasValue(index);
    }

    public void recycle() {
        this.attributes.recycle();
    }
}
