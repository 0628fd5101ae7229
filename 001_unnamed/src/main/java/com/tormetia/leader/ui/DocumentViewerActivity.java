package com.tormetia.leader.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.tormetia.leader.R;
import com.tormetia.leader.managers.Analytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Shows a PDF document (the intent's data uri) page by page, with an edit and a send button.
 * Subclasses build the document: pages are views laid out at A4 size (createPage,
 * nextPageIfNeeded) and written to a shared PDF file (createPdf).
 */
public class DocumentViewerActivity extends BaseActivity {

    // A4 at 72 dpi, the PdfDocument page unit.
    protected static final int PAGE_WIDTH = 595;
    protected static final int PAGE_HEIGHT = 842;
    private static final int PAGE_MARGIN = 36;

    protected Uri mUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_viewer);

        findViewById(R.id.buttonEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDocumentEdit();
            }
        });
        findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_SUBJECT, getSubject());
                intent.putExtra(Intent.EXTRA_STREAM, mUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                onDocumentSend(intent);
            }
        });
    }

    /**
     * Reads the document named by the intent's data and shows its pages.
     */
    protected void loadData() {
        mUri = getIntent().getData();
        LinearLayout pagesView = findViewById(R.id.documentPages);
        pagesView.removeAllViews();
        if (mUri == null)
            return;
        try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(mUri, "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                int height = width * page.getHeight() / page.getWidth();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ImageView imageView = new ImageView(this);
                imageView.setAdjustViewBounds(true);
                imageView.setImageBitmap(bitmap);
                pagesView.addView(imageView);
            }
        } catch (IOException | SecurityException e) {
            Analytics.logException(this, e);
        }
    }

    /**
     * The subject of the message the document is sent with.
     */
    protected String getSubject() {
        return getTitle().toString();
    }

    /**
     * Sends the document with the given intent, through the app the user picks.
     */
    protected void onDocumentSend(Intent intent) {
        startActivity(Intent.createChooser(intent, getSubject()));
    }

    /**
     * The edit button; subclasses open their editor.
     */
    protected void onDocumentEdit() {
        Analytics.logEvent(this, "Document Edit");
    }

    /**
     * A new empty page: a vertical layout of the page's size, inside its margins. The first page
     * starts at the top margin; continuation pages get the same margins.
     */
    protected static ViewGroup createPage(Context context, boolean firstPage) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.setPadding(PAGE_MARGIN, firstPage ? PAGE_MARGIN : PAGE_MARGIN / 2, PAGE_MARGIN, PAGE_MARGIN);
        page.setLayoutParams(new ViewGroup.LayoutParams(PAGE_WIDTH, PAGE_HEIGHT));
        return page;
    }

    private static void layoutPage(View page) {
        page.measure(View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        page.layout(0, 0, PAGE_WIDTH, Math.max(PAGE_HEIGHT, page.getMeasuredHeight()));
    }

    /**
     * True when the page's content, with the views just added to it, runs past the page: the
     * views are then taken off their parents, for the caller to add to a new page.
     */
    protected static boolean nextPageIfNeeded(ViewGroup page, View[] views) {
        layoutPage(page);
        if (page.getMeasuredHeight() <= PAGE_HEIGHT)
            return false;
        for (View view : views) {
            if (view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
        }
        return true;
    }

    /**
     * Draws the pages into a PDF file in the shared cache folder and returns its shareable uri,
     * or null when the file can't be written.
     */
    protected static Uri createPdf(Context context, List<ViewGroup> pages, String fileName) {
        PdfDocument document = new PdfDocument();
        for (int i = 0; i < pages.size(); i++) {
            ViewGroup pageView = pages.get(i);
            layoutPage(pageView);
            PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, i + 1).create());
            pageView.draw(page.getCanvas());
            document.finishPage(page);
        }
        File dir = new File(context.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            document.writeTo(out);
        } catch (IOException e) {
            Analytics.logException(context, e);
            return null;
        } finally {
            document.close();
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
