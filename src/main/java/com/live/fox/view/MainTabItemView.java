/*
 * Shows one bottom-tab item made of an icon above a text label. The constructor reads the icon,
 * title and text color from XML attributes, then inflates the tab layout into this view and
 * applies them. Setters let callers change the icon, color and boldness later. setSelected passes
 * the selected state to both children so their state-based resources follow the tab.
 */
package com.live.fox.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.fox.R;

public class MainTabItemView extends LinearLayout {
    private int iconResId;
    private String title;
    private ColorStateList textColor;
    ImageView iconView;
    TextView tabText;

    public MainTabItemView(Context context) {
        this(context, null);
    }

    public MainTabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is read as the icon resource with ic_error as fallback, index 1 as the title and
        // index 2 as a color state list; a missing title or color stays null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainTabItemView);
        if (a != null) {
            iconResId = a.getResourceId(0, R.mipmap.ic_error);
            textColor = a.getColorStateList(2);
            title = a.getString(1);
            a.recycle();
        }
        initView(context);
    }

    private void initView(Context context) {
        // Because attachToRoot is true, inflate returns this view itself, so the lookups below
        // search the children just added.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_main_tab, this, true);
        iconView = root.findViewById(R.id.iv_icon);
        tabText = root.findViewById(R.id.tv_text);
        iconView.setImageResource(iconResId);
        tabText.setText(title);
        // Skipping a null color leaves whatever text color the inflated layout defines.
        if (textColor != null) {
            tabText.setTextColor(textColor);
        }
    }

    public void setSrc(int res) {
        this.iconResId = res;
        iconView.setImageResource(iconResId);
    }

    public void setColor(int color) {
        // The argument is a color resource id, not a color value, because it is resolved through
        // the context.
        this.textColor = ContextCompat.getColorStateList(getContext(), color);
        tabText.setTextColor(textColor);
    }

    public void setTypeface(boolean typeface) {
        tabText.setTypeface(typeface ? Typeface.DEFAULT_BOLD : Typeface.SANS_SERIF);
    }

    /**
     * Unlike setSrc, this leaves iconResId unchanged.
     */
    public void setDr(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Passing the state to both children lets selector drawables and color state lists switch
        // between their selected and normal looks.
        iconView.setSelected(selected);
        tabText.setSelected(selected);
    }
}
