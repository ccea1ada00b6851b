/*
 * Binds one recommended-book list item: a ShelfBook, its list position and an ItemClick handler
 * are pushed into a row holding a cover image, a no-cover view, a position-based view, an
 * edit-mode panel with a delete button and a title. Each setter stores its value, sets one dirty
 * bit and asks for a rebind; executeBindings later snapshots and clears those bits and updates
 * only the views whose inputs changed. Bit 0x1 marks position, 0x2 the book, 0x4 the click handler
 * and 0x8 a full refresh. Clicks on the row and on the delete button both arrive at
 * _internalCallbackOnClick, which forwards them to the ItemClick.
 */
package com.belrolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrolio.R;

public class ItemRecommandBindingImpl extends ItemRecommandBinding implements com.belrolio.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the row has no included layouts and no views looked up by id,
     * so mapBindings locates all seven views through their layout tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mBookClickCallback;
    /**
     * Each callback carries a source id (1 for the row, 2 for the delete button) so that one
     * method, _internalCallbackOnClick, can tell the two clicks apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mDeleteClickCallback;

    public ItemRecommandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped, so bindings[0] to bindings[6] fill mboundView0 to mboundView6 in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRecommandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker the layout used for lookup, so the view is not
        // matched again as a binding target.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mBookClickCallback = new com.belrolio.generated.callback.OnClickListener(this, 1);
        mDeleteClickCallback = new com.belrolio.generated.callback.OnClickListener(this, 2);
        // Starting fully dirty makes the first executeBindings write every view and attach both
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x8 is part of every mask tested
                // in executeBindings (0x8, 0x9, 0xa, 0xb), so this one bit forces a complete pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one set by a setter since the last pass, means the views
            // are stale.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 14, 9 and 1 map to position, book and click handler; any other id returns false and
        // leaves the binding unchanged.
        boolean variableSet = true;
        if (14 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setItemRecommandBook((com.belrolio.common.http.ShelfBook) variable);
        }
        else if (1 == variableId) {
            setItemClick((com.belrolio.common.widget.ItemClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        // Same order in every setter: store the value, mark its bit under the lock, notify
        // listeners, then request a deferred rebind instead of touching views here.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setItemRecommandBook(@Nullable com.belrolio.common.http.ShelfBook itemRecommandBook) {
        this.mItemRecommandBook = itemRecommandBook;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable com.belrolio.common.widget.ItemClick itemClick) {
        this.mItemClick = itemClick;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setter that runs while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer position = mPosition;
        com.belrolio.common.http.ShelfBook itemRecommandBook = mItemRecommandBook;
        java.lang.String itemRecommandBookCover = null;
        boolean itemRecommandBookNotNull = (itemRecommandBook != null);
        java.lang.String itemRecommandBookTitle = null;
        int mboundView3Visibility = 0;
        boolean androidTextUtilsIsEmptyItemRecommandBookGetCover = false;
        int mboundView2Visibility = 0;
        java.lang.String itemRecommandBookCoverUrl = null;
        int mboundView4Visibility = 0;
        java.lang.String checkBookNameItemRecommandBookTitle = null;
        boolean positionInt2 = false;
        boolean itemRecommandBookIsEditing = false;
        boolean itemRecommandBookIsEditingPositionInt2 = false;

        // Runs when position changed or on a full pass; safeUnbox turns a null position into 0, so
        // null counts as not greater than 2 and leaves mboundView3 visible.
        if ((dirtyFlags & 0x9L) != 0) {

                // read position.intValue() > 2
                positionInt2 = androidx.databinding.ViewDataBinding.safeUnbox(position) > 2;
            if((dirtyFlags & 0x9L) != 0) {
                if(positionInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read position.intValue() > 2 ? View.GONE : View.VISIBLE
                mboundView3Visibility = ((positionInt2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0xb covers position, book and full refresh because the edit panel's visibility
        // depends on both position and the book's editing state.
        if ((dirtyFlags & 0xbL) != 0) {


            // The cover and title are read only when the book changed, for example if the cover is
            // empty, mboundView2 becomes VISIBLE, otherwise GONE.
            if((dirtyFlags & 0xaL) != 0) {

                    if (itemRecommandBook != null) {
                        // read itemRecommandBook.cover
                        itemRecommandBookCover = itemRecommandBook.getCover();
                        // read itemRecommandBook.title
                        itemRecommandBookTitle = itemRecommandBook.getTitle();
                    }


                    // read TextUtils.isEmpty(itemRecommandBook.cover)
                    androidTextUtilsIsEmptyItemRecommandBookGetCover = android.text.TextUtils.isEmpty(itemRecommandBookCover);
                if((dirtyFlags & 0xaL) != 0) {
                    if(androidTextUtilsIsEmptyItemRecommandBookGetCover) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read @string/img_base_url
                    itemRecommandBookCoverUrl = mboundView1.getResources().getString(R.string.img_base_url) + itemRecommandBookCover;


                    // read TextUtils.isEmpty(itemRecommandBook.cover) ? View.VISIBLE : View.GONE
                    mboundView2Visibility = ((androidTextUtilsIsEmptyItemRecommandBookGetCover) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read StringUtils.checkBookName(itemRecommandBook.title)
                    checkBookNameItemRecommandBookTitle = com.belrolio.common.utils.StringUtils.checkBookName(itemRecommandBookTitle);
            }

            // isEditing is read even when only position changed, since mboundView4 needs it
            // together with the position check.
            if(itemRecommandBookNotNull) {
                    // read itemRecommandBook.isEditing()
                    itemRecommandBookIsEditing = itemRecommandBook.isEditing();
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(itemRecommandBookIsEditing) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // Covers a book-only change: with dirty bits 0x2, the position block above is skipped, so
        // positionInt2 would stay false; editing sets 0x80 here and position is recomputed, e.g.
        // position 3 gives true and the panel shows.
        if ((dirtyFlags & 0x80L) != 0) {

                // read position.intValue() > 2
                positionInt2 = androidx.databinding.ViewDataBinding.safeUnbox(position) > 2;
            if((dirtyFlags & 0x9L) != 0) {
                if(positionInt2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The edit panel shows only when the book is editing and position exceeds 2, for example
        // editing with position 2 gives GONE.
        if ((dirtyFlags & 0xbL) != 0) {

                // read itemRecommandBook.isEditing() ? position.intValue() > 2 : false
                itemRecommandBookIsEditingPositionInt2 = ((itemRecommandBookIsEditing) ? (positionInt2) : (false));
            if((dirtyFlags & 0xbL) != 0) {
                if(itemRecommandBookIsEditingPositionInt2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read itemRecommandBook.isEditing() && position.intValue() > 2 ? View.VISIBLE : View.GONE
                mboundView4Visibility = ((itemRecommandBookIsEditingPositionInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full pass because the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mBookClickCallback);
            this.mboundView5.setOnClickListener(mDeleteClickCallback);
        }
        // The cover URL is the img_base_url string followed by the cover value, loaded through the
        // app's image adapter together with the title text.
        if ((dirtyFlags & 0xaL) != 0) {

            com.belrolio.common.widget.ImageViewAttrAdapter.loadImage(this.mboundView1, itemRecommandBookCoverUrl);
            this.mboundView2.setVisibility(mboundView2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, checkBookNameItemRecommandBookTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView3.setVisibility(mboundView3Visibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView4.setVisibility(mboundView4Visibility);
        }
    }
    /**
     * Fields are copied to locals first so a setter running concurrently cannot change values
     * between the null check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // position
        java.lang.Integer position = mPosition;
        // itemRecommandBook
        com.belrolio.common.http.ShelfBook itemRecommandBook = mItemRecommandBook;
        // itemClick
        com.belrolio.common.widget.ItemClick itemClick = mItemClick;

        switch(sourceId) {
            case 1: {
                // With no ItemClick set, a row click does nothing.
                if (itemClick != null) {

                    itemClick.onClicked(view, itemRecommandBook);
                }
                break;
            }
            case 2: {
                if (itemClick != null) {

                    // The delete click passes the current position along with the book so the
                    // handler can identify the row.
                    itemClick.deleteBookFromShelf(itemRecommandBook, position);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
