/*
 * Checks the recommended-book row with Robolectric. Each test builds a ShelfBook, binds it with a
 * position and an optional ItemClick, and applies the bindings at once. It then reads the row's
 * children by index to check the cover image, which views show, the title text and where clicks
 * go.
 */
package com.belrolio.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrolio.common.http.ShelfBook;
import com.belrolio.common.widget.ItemClick;
import com.belrolio.ui.help.RuleActivityTest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItemRecommandBindingTest {

    static ShelfBook book(String title, String cover, boolean editing) {
        ShelfBook book = new ShelfBook();
        book.setTitle(title);
        book.setCover(cover);
        book.setEditing(editing);
        return book;
    }

    /**
     * executePendingBindings applies the values now rather than waiting for a posted rebind.
     */
    static ItemRecommandBinding bind(ShelfBook book, Integer position, ItemClick itemClick) {
        ItemRecommandBinding binding = ItemRecommandBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false);
        binding.setItemRecommandBook(book);
        binding.setPosition(position);
        binding.setItemClick(itemClick);
        binding.executePendingBindings();
        return binding;
    }

    /** Views in the layout's order: cover, placeholder, badge, delete area, title. */
    static View child(ItemRecommandBinding binding, int index) {
        return ((ViewGroup) binding.getRoot()).getChildAt(index);
    }

    @Test
    public void rowShowsItsBook() throws Exception {
        // A 2x3 PNG, so the decoded bitmap's size proves that the served bytes reached the view.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
            // The port is fixed rather than 0 because the cover is the relative covers/1.png, and
            // the row must resolve it to this server, as the request path check shows.
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 18089);

            ItemRecommandBinding binding = bind(book("Book", "covers/1.png", false), 0, null);
            ImageView cover = (ImageView) child(binding, 0);
            // The image arrives on an OkHttp thread and is set through the main looper, which
            // waitFor idles until the drawable appears.
            RuleActivityTest.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);

            assertEquals("/covers/1.png", server.takeRequest().getPath());
            Bitmap bitmap = ((BitmapDrawable) cover.getDrawable()).getBitmap();
            assertEquals(2, bitmap.getWidth());
            assertEquals(3, bitmap.getHeight());
            // A loaded cover hides the placeholder, position 0 shows the badge, not editing hides
            // the delete area, and the title gets its 《》.
            assertEquals(View.GONE, child(binding, 1).getVisibility());
            assertEquals(View.VISIBLE, child(binding, 2).getVisibility());
            assertEquals(View.GONE, child(binding, 3).getVisibility());
            assertEquals("《Book》", ((TextView) child(binding, 4)).getText().toString());
        }
    }

    @Test
    public void rowBranches() {
        // With a null title, cover and position, the placeholder and the badge show and the title
        // is empty.
        ItemRecommandBinding untitled = bind(book(null, null, false), null, null);
        assertEquals(View.VISIBLE, child(untitled, 1).getVisibility());
        assertEquals(View.VISIBLE, child(untitled, 2).getVisibility());
        assertEquals("", ((TextView) child(untitled, 4)).getText().toString());
        // Position 3 hides the badge; with editing on, position 3 shows the delete area and
        // position 1 hides it.
        assertEquals(View.GONE, child(bind(book("Book", "a.png", false), 3, null), 2).getVisibility());
        assertEquals(View.VISIBLE, child(bind(book("Book", "a.png", true), 3, null), 3).getVisibility());
        assertEquals(View.GONE, child(bind(book("Book", "a.png", true), 1, null), 3).getVisibility());

        ItemRecommandBinding binding = bind(null, null, null);
        // setVariable returns true for ids the binding knows and false for others, here 2; the
        // values wait until executePendingBindings.
        assertTrue(binding.setVariable(14, 3));
        assertTrue(binding.setVariable(9, book("《Book》", "a.png", true)));
        assertTrue(binding.setVariable(1, null));
        assertFalse(binding.setVariable(2, 0));
        binding.executePendingBindings();
        // The staged title, already inside 《》, is shown as it is.
        assertEquals(View.GONE, child(binding, 2).getVisibility());
        assertEquals(View.VISIBLE, child(binding, 3).getVisibility());
        assertEquals("《Book》", ((TextView) child(binding, 4)).getText().toString());
    }

    @Test
    public void clicksReachItemClick() {
        List<Object> calls = new ArrayList<>();
        ShelfBook book = book("Book", "a.png", true);
        ItemRecommandBinding binding = bind(book, 4, new ItemClick() {
            @Override
            public void onClicked(View view, ShelfBook clicked) {
                calls.add(view);
                calls.add(clicked);
            }

            @Override
            public void deleteBookFromShelf(ShelfBook deleted, Integer position) {
                calls.add(deleted);
                calls.add(position);
            }
        });

        // The root click goes to onClicked with the root and the book; the delete area's first
        // child goes to deleteBookFromShelf with the book and position 4.
        binding.getRoot().performClick();
        ((ViewGroup) child(binding, 3)).getChildAt(0).performClick();
        assertEquals(4, calls.size());
        assertSame(binding.getRoot(), calls.get(0));
        assertSame(book, calls.get(1));
        assertSame(book, calls.get(2));
        assertEquals(4, calls.get(3));

        // With no ItemClick, both clicks still report that a listener ran, and nothing throws.
        ItemRecommandBinding unset = bind(book, 4, null);
        assertTrue(unset.getRoot().performClick());
        assertTrue(((ViewGroup) child(unset, 3)).getChildAt(0).performClick());
    }
}
