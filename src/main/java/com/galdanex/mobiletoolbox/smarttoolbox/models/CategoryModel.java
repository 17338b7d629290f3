/*
 * Mutable holder for one category entry: two strings (name and detail) and two ints (categoryImg,
 * categoryColor), read and changed through plain getters and setters. The four-argument
 * constructor and the two string setters check the strings for null, so those fields stay
 * non-null, while the int fields take any value.
 */
package com.galdanex.mobiletoolbox.smarttoolbox.models;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class CategoryModel {

    private String categoryDetail;
    private int categoryColor;
    private int categoryImg;
    private String categoryName;

    /**
     * Mask 15 sets bits 1, 2, 4 and 8, so every argument is replaced: both strings become "" and
     * both ints become 0.
     */
    public CategoryModel() {
        this(null, 0, 0, null, 15, null);
    }

    public CategoryModel(String categoryName, int categoryImg, int categoryColor, String categoryDetail) {
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(categoryDetail, "CategoryDetail");
        this.categoryName = categoryName;
        this.categoryImg = categoryImg;
        this.categoryColor = categoryColor;
        this.categoryDetail = categoryDetail;
    }

    // Each bit set in mask replaces the matching argument with its default value
    public CategoryModel(String categoryName, int categoryImg, int categoryColor, String categoryDetail, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, which gives an empty name and colour 0 but keeps the
        // passed image and detail.
        this((mask & 1) != 0 ? "" : categoryName, (mask & 2) != 0 ? 0 : categoryImg, (mask & 4) != 0 ? 0 : categoryColor, (mask & 8) != 0 ? "" : categoryDetail);
    }

    public final int getCategoryColor() {
        return this.categoryColor;
    }

    public final String getCategoryDetail() {
        return this.categoryDetail;
    }

    public final int getCategoryImg() {
        return this.categoryImg;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final void setCategoryColor(int categoryColor) {
        this.categoryColor = categoryColor;
    }

    public final void setCategoryDetail(String categoryDetail) {
        Intrinsics.checkNotNullParameter(categoryDetail, "<set-?>");
        this.categoryDetail = categoryDetail;
    }

    public final void setCategoryImg(int categoryImg) {
        this.categoryImg = categoryImg;
    }

    public final void setCategoryName(String categoryName) {
        Intrinsics.checkNotNullParameter(categoryName, "<set-?>");
        this.categoryName = categoryName;
    }
}
