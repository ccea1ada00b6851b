/*
 * Base of the binding for one recommended-book row: it keeps the row's book, position and click
 * handler, set through the abstract setters, and inflate builds the row and returns an
 * ItemRecommandBindingImpl for it.
 */
package com.belrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrolio.R;
import com.belrolio.common.http.ShelfBook;
import com.belrolio.common.widget.ItemClick;

/**
 * The binding of item_recommand, one recommended-book row.
 */
public abstract class ItemRecommandBinding extends ViewDataBinding {
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected ShelfBook mItemRecommandBook;
    @Nullable
    protected ItemClick mItemClick;

    protected ItemRecommandBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setItemRecommandBook(@Nullable ShelfBook itemRecommandBook);

    public abstract void setItemClick(@Nullable ItemClick itemClick);

    @NonNull
    public static ItemRecommandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added by hand, so it joins parent only when
        // attachToParent is true.
        View row = inflater.inflate(R.layout.item_recommand, parent, false);
        if (attachToParent) {
            parent.addView(row);
        }
        // No DataBindingComponent is passed.
        return new ItemRecommandBindingImpl(null, row);
    }
}
