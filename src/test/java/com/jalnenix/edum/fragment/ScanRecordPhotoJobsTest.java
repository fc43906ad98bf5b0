/*
 * Tests scanning through the camera and from picked pictures, the QR screen, the scan records, the
 * avatar flow and the photo gallery under Robolectric. The app's media store queries are answered
 * by MediaStoreProvider, which lists the paths in the static pictures list. picture() writes a PNG
 * under external storage and puts it first in that list. Before each test, device() clears the
 * list, registers the provider and grants permissions. Each test then picks a picture through the
 * gallery or feeds the camera a frame, and reads the URL that the resulting WebViewFgm loaded.
 */
package com.jalnenix.edum.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnenix.edum.AppTest;
import com.jalnenix.edum.R;
import com.jalnenix.edum.base.BaseFragment;
import com.jalnenix.edum.fragment.common.QRCodeFgm;
import com.jalnenix.edum.fragment.common.WebViewFgm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import qrcode.CaptureView;
import view.CViewPager;

/**
 * Scan with the camera (watermark or QR code), the QR screen and the scan records, and
 * picking and viewing photos. The camera is Robolectric's; pictures are PNG files the test writes
 * and lists in the device's media store.
 */
public class ScanRecordPhotoJobsTest extends AppTest {
    /** What the device's media store lists, newest first. */
    static final List<String> pictures = new ArrayList<>();

    /**
     * Every query gets a cursor with the single DATA column and one row per path, in list order;
     * the uri, selection and sort order are ignored. The provider changes nothing: inserts return
     * null and deletes and updates return 0.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : pictures) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void device() {
        // The list is static and shared by every test, so it must be emptied before each test or
        // pictures from earlier tests would appear in the gallery.
        pictures.clear();
        // Registering under MediaStore.AUTHORITY sends the app's media queries to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // everything the app asks for is granted already
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every data source gets a default MediaInfo, so ShadowMediaPlayer has information for any
        // source the app sets while scanning.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Writes a PNG under external storage and lists it in the media store as the newest picture. */
    static String picture(String folder, String name, BufferedImage image) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), folder + "/" + name);
        // Folders such as "Pictures/Class" may not exist yet, so the parent directories are
        // created before writing.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        // The new path goes in at index 0, so the picture written last is the newest in the store
        // and in the gallery.
        pictures.add(0, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** Vertical strips whose grey levels the watermark reader takes for 1, 2, 3, 4, in both halves. */
    static BufferedImage watermark() {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) {
            // Each 50-pixel strip gets one grey level. For x in 0–49 the value is
            // ((0+1)*256+128)/10 = 38, then 64, 89 and 115 for the next three strips. Multiplying
            // by 0x010101 copies that value into red, green and blue.
            int grey = ((x / 50 + 1) * 256 + 128) / 10;
            for (int y = 0; y < 200; y++) {
                image.setRGB(x, y, grey * 0x010101);
            }
        }
        return image;
    }

    static BufferedImage qr(String text) throws Exception {
        // The 240×240 bit matrix becomes black pixels (0) where a bit is set and white elsewhere,
        // so the picture can be decoded as a QR code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        return image;
    }

    /** The scan tab after logging in, with its camera open. */
    ScanFgm scanTab() throws Exception {
        // The tab is a fragment in the activity's manager, not the top of the app's stack, so it
        // is found by scanning all fragments; the test fails if none is a ScanFgm.
        login("student1", "123456").findView(R.id.scanTab).performClick();
        idle();
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof ScanFgm) {
                return (ScanFgm) f;
            }
        }
        throw new AssertionError("no scan tab");
    }

    PhotoGalleryFgm gallery() throws Exception {
        waitFor(() -> top() instanceof PhotoGalleryFgm);
        return (PhotoGalleryFgm) top();
    }

    /** The gallery's grid cell at position, laid out, once its picture has loaded. */
    static View cell(PhotoGalleryFgm gallery, int position) throws Exception {
        // The grid is laid out again on every poll so new cells get created. A cell counts as
        // loaded once its btnSelect is visible.
        waitFor(() -> {
            layout(gallery.photoList);
            View cell = gallery.photoList.getChildAt(position);
            return cell != null && cell.findViewById(R.id.btnSelect).getVisibility() == View.VISIBLE;
        });
        return gallery.photoList.getChildAt(position);
    }

    static void layout(View view) {
        // Both sides are measured as EXACTLY 480×800 and then laid out, so lists and pagers get
        // children to find and click even though nothing is drawn.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Selects the gallery's first picture and confirms, as a user does in the gallery the tap opens. */
    void pickFirst(View opener) throws Exception {
        opener.performClick();
        PhotoGalleryFgm gallery = gallery();
        // The flagLayout of the first cell selects its picture, and rightText confirms, which
        // hands the selection back to the screen that opened the gallery.
        cell(gallery, 0).findViewById(R.id.flagLayout).performClick();
        gallery.rightText.performClick();
    }

    static void clickText(View root, String text) {
        // The search goes depth first and does not stop at the first match, so every TextView with
        // that exact text is clicked.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    String openedUrl() throws Exception {
        waitFor(() -> top() instanceof WebViewFgm);
        // The URL is read from the shadow of the screen's WebView, which records the last URL
        // loaded.
        return shadowOf((WebView) ((WebViewFgm) top()).findView(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void scanTabReadsAPickedWatermarkAndOpensItsRecord() throws Exception {
        ScanFgm scan = scanTab();
        picture("DCIM/Camera", "mark.png", watermark());
        // the title bar's Album button: one picture instead of a camera frame
        pickFirst(scan.rightText);
        assertEquals("http://www.example.com/watermark/1234", openedUrl());
        assertFalse(ShadowToast.showedToast("unknown watermark"));
    }

    @Test
    public void cameraFrameIsReadAfterFocusAndAnUnknownMarkIsShown() throws Exception {
        ScanFgm scan = scanTab();
        ShadowCamera camera = shadowOf(scan.camera);
        assertTrue(camera.isPreviewing());
        // The first scanner button switches on the torch, which shows in the camera's flash mode.
        scan.findView(R.id.btnScannerFirst).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, scan.camera.getParameters().getFlashMode());
        // focusing starts 800 ms after the tab opens; a focused camera hands over one frame
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(camera.hasRequestedAutoFocus());
        camera.invokeAutoFocusCallback(true, scan.camera);
        // The frame is a blank buffer of a full YUV 4:2:0 frame, width × height × 3 / 2 bytes. For
        // a 640×480 preview that is 460800 bytes.
        camera.invokePreviewCallback(new byte[scan.previewWidth * scan.previewHeight * 3 / 2]);
        // a blank frame reads as watermark 0000, which the server does not know
        waitFor(() -> "unknown watermark".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top() instanceof IndexFgm);
        // a second frame is read at the same size as the first
        int side = scan.bufferSide, toasts = ShadowToast.shownToastCount();
        camera.invokeAutoFocusCallback(true, scan.camera);
        camera.invokePreviewCallback(new byte[scan.previewWidth * scan.previewHeight * 3 / 2]);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(side, scan.bufferSide);
        // the camera is let go while the app is paused and opened again when it resumes
        controller.pause();
        assertTrue(camera.isReleased());
        controller.resume();
        assertTrue(shadowOf(scan.camera).isPreviewing());
    }

    @Test
    public void qrPicturesOpenTheirUrlOrAreReadAsAMark() throws Exception {
        ScanFgm scan = scanTab();
        // After the third scanner button is pressed, a picked QR picture holding EDUM-WM-0003
        // opens the watermark URL with the same digits, 0003.
        scan.findView(R.id.btnScannerThird).performClick();
        picture("Pictures", "mark.png", qr("EDUM-WM-0003"));
        pickFirst(scan.rightText);
        assertEquals("http://www.example.com/watermark/0003", openedUrl());
        ((BaseFragment) top()).safeBack();
        // A QR code whose text is a link opens that link exactly as written.
        picture("Pictures", "link.png", qr("https://example.org/lesson"));
        pickFirst(scan.rightText);
        assertEquals("https://example.org/lesson", openedUrl());
    }

    @Test
    public void recordsListOffersTheQrScreenAndShowsTheScan() throws Exception {
        ScanFgm scan = scanTab();
        scan.findView(R.id.btnScannerFourth).performClick();
        idle();
        WorkScanListFgm list = (WorkScanListFgm) top();
        waitFor(() -> !list.isBusy());
        // The list is refreshed, and its count is kept so a new record can be recognised after the
        // QR read.
        refreshes(list.listView, list);
        int scans = list.adapter.getCount();
        list.rightText.performClick();
        // rightText opens a menu, and the QR option is tapped by its text from the content root.
        clickText(activity.findViewById(android.R.id.content), activity.getString(R.string.option_qr_code));
        idle();
        QRCodeFgm qrScreen = (QRCodeFgm) top();
        ViewGroup container = qrScreen.findView(R.id.container);
        CaptureView capture = (CaptureView) container.getChildAt(0);
        // Robolectric's fake surface does not call back on its own, so every registered callback
        // is told the surface was created, as a real preview would.
        for (SurfaceHolder.Callback callback : shadowOf(capture).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(capture.getHolder());
        }
        // a frame of the camera showing a QR code
        Camera device = Camera.open();
        Camera.Parameters parameters = device.getParameters();
        parameters.setPreviewSize(240, 240);
        device.setParameters(parameters);
        // QRCodeFgm lower-cases what it reads
        BufferedImage code = qr("EDUM-WM-0003");
        byte[] frame = new byte[240 * 240 * 3 / 2];
        // Only the luminance plane is filled, in row order: i % 240 is x and i / 240 is y. Each
        // byte is the pixel's low colour byte, 0 for black or 255 for white, and the chroma half
        // stays zero.
        for (int i = 0; i < 240 * 240; i++) {
            frame[i] = (byte) (code.getRGB(i % 240, i / 240) & 0xff);
        }
        capture.onPreviewFrame(frame, device);
        assertEquals("http://www.example.com/watermark/0003", openedUrl());
        // the read is reported back to the list
        assertTrue(ShadowLog.getLogsForTag("WorkScanListFgm").get(0).msg.contains("EDUM-WM-0003"));
        ((BaseFragment) top()).safeBack();
        // Leaving the web page, the QR screen and the list, then reopening the records, makes the
        // list load again from the server.
        qrScreen.safeBack();
        list.safeBack();
        scan.findView(R.id.btnScannerFourth).performClick();
        idle();
        WorkScanListFgm records = (WorkScanListFgm) top();
        // One more record than before shows that the QR read was saved as a scan.
        waitFor(() -> records.adapter.getCount() == scans + 1);
        // The first row's view is built directly from the adapter and clicked, which opens the
        // recorded scan's URL.
        records.adapter.getView(0, null, records.listView).performClick();
        assertEquals("http://www.example.com/watermark/0003", openedUrl());
        // "Scan", then "Choose from album": the picked picture is read as the scan tab's album reads it
        ((BaseFragment) top()).safeBack();
        picture("DCIM/Camera", "mark.png", watermark());
        records.rightText.performClick();
        // After rightText, the gallery option is found by its text. The watermark picture picked
        // there reads as 1234, just as it does on the scan tab.
        pickFirst(StubApiTest.viewWithText(activity.findViewById(android.R.id.content), activity.getString(R.string.option_gallery)));
        assertEquals("http://www.example.com/watermark/1234", openedUrl());
    }

    @Test
    public void avatarFromTheGalleryWithFoldersAndFullScreenPhotos() throws Exception {
        login("student1", "123456");
        picture("DCIM/Camera", "a1.png", watermark());
        String second = picture("DCIM/Camera", "a2.png", qr("a2"));
        // b1 is written last, so Pictures/Class holds the newest picture and is the folder the
        // gallery opens first, with one picture. DCIM/Camera holds a1 and a2.
        picture("Pictures/Class", "b1.png", qr("b1"));
        StudentInfoFgm info = open(new StudentInfoFgm());
        info.findView(R.id.avatar_layout).performClick();
        clickText(activity.findViewById(android.R.id.content), activity.getString(R.string.option_from_local));
        PhotoGalleryFgm gallery = gallery();
        // the newest picture's folder comes first; the folder list switches to the other one
        assertEquals(1, gallery.photoAdapter.getDataCount());
        // Folder 1 is DCIM/Camera, with two pictures listed newest first: a2 then a1. Picking a
        // folder also hides the folder list.
        folder(gallery, 1);
        assertEquals(View.GONE, gallery.directoryList.getVisibility());
        assertEquals(2, gallery.photoAdapter.getDataCount());
        // a picture opens full screen, paging through the folder
        cell(gallery, 1).findViewById(R.id.imagePhoto).performClick();
        idle();
        PhotoViewFgm viewer = (PhotoViewFgm) top();
        CViewPager pager = viewer.findView(R.id.photo_pager);
        layout(pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        layout(pager);
        assertEquals(second, viewer.imageViews.get(0).getImageAttrs().getLocalPath());
        // Tapping the photo closes the viewer and returns to the gallery, where a picture is
        // picked and confirmed.
        viewer.imageViews.get(0).performClick();
        idle();
        cell(gallery, 0).findViewById(R.id.flagLayout).performClick();
        gallery.rightText.performClick();
        idle();
        // the avatar is cropped square, then handed to the screen, which uploads it
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The crop activity is started for a result with an output URI. The test writes a PNG to
        // that path and returns RESULT_OK, as a crop app would.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(watermark(), "png", cropped);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> info.avatarView.getImageAttrs().getLocalPath() != null);
        // The log message ending in .jpg shows the cropped avatar was passed on as a JPEG file for
        // upload.
        assertTrue(ShadowLog.getLogsForTag("StudentInfoFgm").get(0).msg.endsWith(".jpg"));
    }

    @Test
    public void galleryRefusesOneMoreThanTheLimitAndCancelReturnsNothing() throws Exception {
        ScanFgm scan = scanTab();
        picture("DCIM/Camera", "one.png", watermark());
        picture("Pictures/Class", "two.png", watermark());
        scan.rightText.performClick();
        PhotoGalleryFgm gallery = gallery();
        // Confirming with nothing selected is refused with the photo_gallery_null toast.
        gallery.rightText.performClick();
        assertEquals(activity.getString(R.string.photo_gallery_null), ShadowToast.getTextOfLatestToast());
        // Folder 0 is Pictures/Class, whose newest picture is two.png. Selecting it uses up the
        // scan tab's limit of one picture.
        cell(gallery, 0).findViewById(R.id.flagLayout).performClick();
        assertTrue(cell(gallery, 0).findViewById(R.id.btnSelect).isSelected());
        folder(gallery, 1);
        // A second pick in the other folder goes over the limit, so it is refused with a toast and
        // the cell stays unselected.
        cell(gallery, 0).findViewById(R.id.flagLayout).performClick();
        assertEquals("You can choose at most 1 photos", ShadowToast.getTextOfLatestToast());
        assertFalse(cell(gallery, 0).findViewById(R.id.btnSelect).isSelected());
        // back in the first folder the picked picture shows picked, and a tap unpicks it
        folder(gallery, 0);
        assertTrue(cell(gallery, 0).findViewById(R.id.btnSelect).isSelected());
        cell(gallery, 0).findViewById(R.id.flagLayout).performClick();
        // Unpicking the only selection leaves photoPaths empty.
        assertEquals(0, gallery.photoPaths.size());
        // cancelling goes back to the scan tab without a read
        gallery.headerView.performClick();
        idle();
        assertTrue(top() instanceof IndexFgm);
        assertFalse(gallery.isAdded());
    }

    /** Opens the folder at position through the gallery's folder list. */
    static void folder(PhotoGalleryFgm gallery, int position) {
        // The category button opens the folder list, which is laid out so its rows exist before
        // the row at position is clicked.
        gallery.findView(R.id.btnCategory).performClick();
        layout(gallery.directoryList);
        gallery.directoryList.getChildAt(position).performClick();
    }
}
