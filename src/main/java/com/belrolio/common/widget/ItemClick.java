/*
 * Callbacks that a book row forwards its clicks to; delete also receives the row's position.
 */
package com.belrolio.common.widget;

import android.view.View;

import com.belrolio.common.http.ShelfBook;

/**
 * What a book row does when it or its delete button is clicked.
 */
public interface ItemClick {
    void onClicked(View view, ShelfBook book);

    void deleteBookFromShelf(ShelfBook book, Integer position);
}
