/*
 * Wraps one untyped delegate object, and the constructor used decides what that object is. Each
 * delegate-based method casts it to the one type it needs, so a method only works on an instance
 * built for that type. The fullest piece is a small JSON store of pending contact links kept in an
 * AtomicFile. addLink, claimLink and removeLink each run a read-modify-write under LOCK through
 * readLinks, filterRecent and writeLinks. The other methods adapt the delegate to one interface
 * each: arc segments, canvas transforms, image planes, colour lookup, menu and hover callbacks,
 * insets, parcel reads and plural affix patterns.
 */
package unnamed;

import android.content.Context;
import android.media.Image;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.AtomicFile;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ibm.icu.impl.StandardPlural;
import com.ibm.icu.impl.number.AffixPatternProvider;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

public final class ContactLinkStore implements MenuCallback, PlaneInfo, OnApplyWindowInsetsListener, ValueSource, MenuHoverListener, AffixPatternProvider, ValueSupplier, SuccessStep, ColorSource {
    public static volatile ContactLinkStore sCurrent;
    public static ContactLinkStore sFallback;
    public static final ContactLinkStore INSTANCE = new ContactLinkStore();
    /**
     * Guards every read-modify-write of the link file in claimLink, addLink and removeLink;
     * readLinks and writeLinks do not lock, so callers outside those three must hold it
     * themselves.
     */
    public static final Object LOCK = new Object();

    /**
     * Second provider in the SharedHolder that the kind-3 constructor builds, placed after
     * MessageInfoFactory.INSTANCE.
     */
    public static final MessageInfoFactory sStateHolder;

    static {
        sStateHolder = new MessageInfoFactory(1);
    }

    /**
     * Its runtime type comes from the constructor: ArcSegment[][], AtomicFile, SharedHolder,
     * CopyOnWriteArrayList, a quirk lookup result, HashSet, any object passed in, or null. Calling
     * a method meant for another type throws ClassCastException.
     */
    public Object delegate;

    /**
     * Builds one row of ArcSegments per interval between consecutive times, so points needs
     * times.length rows and modes needs times.length - 1 entries; for example, times {0, 1, 2}
     * gives two rows. An empty times array makes segmentCount -1, and the array allocation throws
     * NegativeArraySizeException.
     */
    public ContactLinkStore(int[] modes, float[] times, float[][] points) {
        int segmentCount = times.length - 1;
        ArcSegment[][] segments = new ArcSegment[segmentCount][];
        // mode 3 flips between modes 1 and 2, starting from the last one used
        int lastToggle = 1;
        // Every mode code from 0 to 5 sets mode; an unknown code keeps the previous interval's
        // mode, or 1 on the first interval.
        int mode = 1;
        for (int i = 0; i < segmentCount; i++) {
            switch (modes[i]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    lastToggle = 1;
                    mode = lastToggle;
                    break;
                case 2:
                    lastToggle = 2;
                    mode = lastToggle;
                    break;
                case 3:
                    // Example: modes {3, 3, 1, 3} give arc modes 2, 1, 1, 2, because code 1 resets
                    // the toggle before the last 3 flips it.
                    lastToggle = lastToggle == 1 ? 2 : 1;
                    mode = lastToggle;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
                default:
                    break;
            }
            float[] start = points[i];
            float[] end = points[i + 1];
            float startTime = times[i];
            float endTime = times[i + 1];
            // Each ArcSegment takes one x/y pair from both the start and end points, so count is
            // half the value count; an odd last value has no pair. For example, 4 values give 2 arcs.
            int count = start.length / 2;
            ArcSegment[] row = new ArcSegment[count];
            for (int j = 0; j < count; j++) {
                int index = j * 2;
                row[j] = new ArcSegment(mode, startTime, endTime, start[index], start[index + 1], end[index], end[index + 1]);
            }
            segments[i] = row;
        }
        delegate = segments;
    }

    // Keeps only entries created within the last ten minutes.
    public static org.json.JSONArray filterRecent(org.json.JSONArray linkList) throws org.json.JSONException {
        org.json.JSONArray filtered = new org.json.JSONArray();
        // The clock is read once, so every entry is compared against the same instant.
        long now = System.currentTimeMillis();
        for (int i = 0; i < linkList.length(); i++) {
            org.json.JSONObject current = linkList.getJSONObject(i);
            long age = now - current.getLong("created_at");
            // A negative age means created_at lies in the future, and such entries are dropped
            // too. At 600000 ms (ten minutes) an entry that is 599999 ms old stays and one that is
            // 600000 ms old goes. A missing created_at makes getLong throw JSONException.
            if (age < 0L || age >= 600000L) continue;
            filtered.put(current);
        }
        return filtered;
    }

    /**
     * When the loader already reports state 1, returns a fixed true state. Otherwise it returns a
     * false mutable state and hands that state to a LoadCallback registered with the loader.
     */
    public final ObservableState observeFlag() {
        EmojiLoader loader = EmojiLoader.get();
        if (loader.getLoadState() == 1) {
            return new FixedBooleanState(true);
        }
        MutableObservableState state = androidx.compose.runtime.h.e(Boolean.FALSE);
        loader.registerInitCallback(new LoadCallback(state, this));
        return state;
    }

    /**
     * Shrinks the canvas size by the insets on both axes, then moves the origin by left and top.
     * Size packs the width's float bits in the high 32 bits and the height's in the low 32. For
     * example, size 100x50 with insets 10, 5, 10, 5 becomes 80x40 and is shifted by (10, 5).
     */
    public void translateBounds(float left, float top, float right, float bottom) {
        CanvasState canvas = (CanvasState) delegate;

        CanvasTransform transform = canvas.getTransform();
        float width = Float.intBitsToFloat((int) (canvas.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (canvas.getSize() & 0xFFFFFFFFL)) - (bottom + top);
        long bounds = ((((long) Float.floatToRawIntBits(width)) << 32) | (((long) Float.floatToRawIntBits(height)) & 0xFFFFFFFFL));
        // The negated >= test also rejects NaN, which a plain < 0 test would let through.
        if (!(Float.intBitsToFloat((int) (bounds >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (bounds & 0xFFFFFFFFL)) >= 0.0F)) {
            ErrorThrower2.throwIllegalArgument("Width and height must be greater than or equal to zero");
        }
        canvas.setSize(bounds);

        transform.translate(left, top);
    }

    /**
     * Returns the first recent entry that is unowned or owned by sessionId, and returns null when
     * none matches. An unowned entry gets sessionId as its owner when sessionId is non-null; with
     * a null sessionId it is returned unchanged.
     */
    public final org.json.JSONObject claimLink(String sessionId) throws java.io.IOException, org.json.JSONException {
        synchronized (ContactLinkStore.LOCK) {
            boolean mutated;
            org.json.JSONArray originalList = readLinks();
            org.json.JSONArray linkList = filterRecent(originalList);

            // Dropping expired entries counts as a change, so they are purged from the file even
            // when nothing gets claimed.
            mutated = originalList.length() != linkList.length();
            int i = 0;
            while (i < linkList.length()) {
                org.json.JSONObject current = linkList.getJSONObject(i);
                if (!current.isNull("owner")) {
                    java.lang.String owner = current.optString("owner");
                    // With a null sessionId, equals returns false, so every owned entry is
                    // skipped.
                    if (!owner.equals(sessionId)) {
                        i++;
                        continue;
                    }
                }
                if (current.isNull("owner") && sessionId != null) {
                    current.put("owner", sessionId);
                    mutated = true;
                }
                // The file is written before returning, so the new owner or the purge persists
                // before the caller sees the entry.
                if (mutated) {
                    writeLinks(linkList);
                }
                return current;
            }
            if (mutated) {
                writeLinks(linkList);
            }
            return null;
        }
    }

    public void invalidate() {
        ((RenderHost) delegate).node.invalidate();
    }

    /**
     * Returns an empty array when neither the file nor its .bak copy exists. Returns null after
     * StoreErrors.onInvalidData() when the data is over 16384 bytes, holds more than 8 entries,
     * repeats an id, or has a link that CodeParser rejects. A malformed id or created_at throws
     * instead.
     */
    public final JSONArray readLinks() throws java.io.IOException, org.json.JSONException {
        if (!((AtomicFile) delegate).getBaseFile().exists() &&
                !new java.io.File(((AtomicFile) delegate).getBaseFile() + ".bak").exists()) {
            return new org.json.JSONArray();
        }

        // Checking the length first avoids reading an oversized file into memory; this check only
        // sees the base file.
        if (((AtomicFile) delegate).getBaseFile().length() > 16384) {
            StoreErrors.onInvalidData();
            return null;
        }
        byte[] bytes = ((AtomicFile) delegate).readFully();
        // Rechecks the bytes actually read, which also covers data that the base-file length check
        // did not measure, such as when only the .bak copy exists.
        if (bytes.length > 16384) {
            StoreErrors.onInvalidData();
            return null;
        }
        org.json.JSONArray linkList = new org.json.JSONArray(new String(bytes, java.nio.charset.StandardCharsets.UTF_8));
        // Eight entries is the same limit that addLink enforces before appending.
        if (linkList.length() > 8) {
            StoreErrors.onInvalidData();
            return null;
        }
        java.util.HashSet<String> ids = new java.util.HashSet<>();
        for (int i = 0; i < linkList.length(); i++) {
            org.json.JSONObject current = linkList.getJSONObject(i);
            // HashSet.add returns false for an id already seen, so a duplicate id is reported.
            if (!ids.add(current.getString("id"))) {
                StoreErrors.onInvalidData();
                return null;
            }
            // Both calls run only for their exceptions: fromString throws IllegalArgumentException
            // on a non-UUID id, and getLong throws JSONException on a missing or non-numeric
            // created_at.
            java.util.UUID.fromString(current.getString("id"));
            current.getLong("created_at");
            // A JSON null link is allowed; only a present link must parse.
            if (!current.isNull("link") && CodeParser.parseCardLink(current.getString("link")) == null) {
                StoreErrors.onInvalidData();
                return null;
            }
        }

        return linkList;
    }

    /**
     * An empty list deletes the file instead of writing "[]", and readLinks then treats the
     * missing file as an empty list. Otherwise it writes through AtomicFile's startWrite and
     * finishWrite; on a failure it calls failWrite and rethrows, so the previous contents stay in
     * place.
     */
    public final void writeLinks(org.json.JSONArray linkList) throws java.io.IOException {
        if (linkList.length() == 0) {
            ((AtomicFile) delegate).delete();
            return;
        }
        java.io.FileOutputStream stream = null;
        try {
            stream = ((AtomicFile) delegate).startWrite();
            stream.write(linkList.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            ((AtomicFile) delegate).finishWrite(stream);
        } catch (Exception ex) {
            if (stream != null) {
                ((AtomicFile) delegate).failWrite(stream);
            }
            throw ex;
        }
    }

    /**
     * Scales about a pivot by translating to it, scaling, and translating back; the pivot packs x
     * and y as float bits in the high and low 32 bits. Example: pivot (50, 50) with scale 2 keeps
     * (50, 50) fixed and maps (60, 50) to (70, 50).
     */
    public final void scale(float scaleX, float scaleY, long pivotBounds) {
        CanvasTransform transform = ((CanvasState) delegate).getTransform();
        float pivotX = Float.intBitsToFloat((int) (pivotBounds >> 32));
        float pivotY = Float.intBitsToFloat((int) (pivotBounds & 0xFFFFFFFFL));
        transform.translate(pivotX, pivotY);

        transform.scale(scaleX, scaleY);
        transform.translate(-pivotX, -pivotY);
    }

    public final void translate(float dx, float dy) {
        ((CanvasState) delegate).getTransform().translate(dx, dy);
    }

    /**
     * getRowStride, getBuffer and getPixelStride each forward to the wrapped Image.Plane.
     */
    @Override
    public final int getRowStride() {
        return ((Image.Plane) delegate).getRowStride();
    }

    @Override
    public ByteBuffer getBuffer() {
        return ((Image.Plane) delegate).getBuffer();
    }

    /**
     * Tries three sources in order: the node's own colour producer, then the StyleColor local,
     * then the content-colour local. At the first two steps a value of 16L falls through to the
     * next source.
     */
    @Override
    public long colorValue() {
        StyledNode node = (StyledNode) this.delegate;
        long color = node.colorProducer.colorValue();
        if (color != 16L) {
            return color;
        }
        StyleColor styleColor = (StyleColor) LocalReader.read(node, StyleLocals.KEY);
        if (styleColor != null) {
            long styled = styleColor.color;
            if (styled != 16L) {
                return styled;
            }
        }
        return ((ColorValue) LocalReader.read(node, ContentColorLocals.KEY)).value;
    }

    /**
     * Removes only the callbacks posted with this menu as the token, which are the delayed
     * HoverTasks from onItemHoverEnter.
     */
    @Override
    public final void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) this.delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public int getPixelStride() {
        return ((Image.Plane) delegate).getPixelStride();
    }

    /**
     * Offers the item to each MenuHandler in toolbar.T0.c_2 in order and stops at the first that
     * returns true. If none handles it, the item goes to the window callback reached through V0,
     * with 0 as the first argument, or false is returned when V0 is null. Also returns false when
     * N0 is null.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.delegate).N0;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((SharedHolder) listener).target;
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.T0.c_2).iterator();
            boolean handled;
            while (true) {
                if (!iterator.hasNext()) {
                    ToolbarItemClickListener clickListener = toolbar.V0;
                    handled = clickListener != null
                            ? ((ToolbarActionBarHost) ((ClickForwarder) clickListener).owner).windowCallback.onMenuItemSelected(0, menuItem)
                            : false;
                    break;
                }
                if (((MenuHandler) iterator.next()).onOptionsItemSelected(menuItem)) {
                    handled = true;
                    break;
                }
            }
            return handled;
        }
        return false;
    }

    @Override
    public final char charAt(int flags, int index) {
        // The low byte of flags picks the provider, and the full flags are passed on; for example,
        // flags 0x103 reads element 3.
        return ((AffixPatternProvider[]) this.delegate)[flags & 255].charAt(flags, index);
    }

    @Override
    public final Object get() {
        StateSource source = (StateSource) ((ProviderHolder) this.delegate).source;
        // getClass only serves as a null check: it throws NullPointerException before
        // StateSnapshot.of runs.
        source.getClass();
        return StateSnapshot.of(source);
    }

    /**
     * Reads the pattern of the plural form in the flags' low byte, as charAt and length do.
     */
    @Override
    public final String getString(int flags) {
        return ((AffixPatternProvider[]) this.delegate)[flags & 255].getString(flags);
    }

    @Override
    public final boolean containsSymbolType(int type) {
        // Queries that take no flags, here and in the sign, body and currency methods, always read
        // the provider at StandardPlural.OTHER's index.
        return ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].containsSymbolType(type);
    }

    @Override
    public final boolean positiveHasPlusSign() {
        return ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].positiveHasPlusSign();
    }

    @Override
    public final boolean hasNegativeSubpattern() {
        return ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].hasNegativeSubpattern();
    }

    @Override
    public final boolean hasBody() {
        ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].getClass();
        // Always true; the getClass call above only throws when the OTHER entry is null.
        return true;
    }

    @Override
    public final boolean hasCurrencySign() {
        return ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].hasCurrencySign();
    }

    @Override
    public final PendingTask then(Object result) {
        // With null settings it logs a warning and returns a completed null result without sending
        // cached reports. Otherwise it runs the controller calls and returns the same completed
        // null result.
        AppSettings settings = (AppSettings) result;
        ReportGate gate = (ReportGate) this.delegate;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return TaskResults.forResult(null);
        }
        com.google.firebase.crashlytics.internal.common.a crashlytics = (com.google.firebase.crashlytics.internal.common.a) gate.controller;
        com.google.firebase.crashlytics.internal.common.a.b(crashlytics);
        crashlytics.m.g(null, crashlytics.e.a);
        crashlytics.q.d(null);
        return TaskResults.forResult(null);
    }

    @Override
    public final void onItemHoverEnter(MenuModel menu, MenuEntry entry) {
        CascadingPopup popup = (CascadingPopup) this.delegate;
        Handler handler = popup.handler;
        ShownMenu nextMenuPresenterInfo = null;
        // A null token clears every pending hover callback, not only those for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList menus = popup.showingMenus;
        int size = menus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menu == ((ShownMenu) menus.get(i)).menu) {
                break;
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        // Picks the menu shown after the hovered one, or null when the hovered menu is the last. A
        // menu that is not showing returns above with nothing posted.
        i = i + 1;
        if (i < menus.size()) {
            nextMenuPresenterInfo = (ShownMenu) menus.get(i);
        }

        // Posts the task 200 ms later with menu as the token, so onItemHoverExit or the next hover
        // can cancel it.
        handler.postAtTime(
                new HoverTask(this, nextMenuPresenterInfo, entry, menu, 0),
                menu,
                SystemClock.uptimeMillis() + 200L
        );
    }

    /**
     * Rewrites the file without the entries whose id matches, even when none matched. Unlike
     * addLink and claimLink, it keeps expired entries, and removing the last entry deletes the
     * file through writeLinks.
     */
    public void removeLink(String id) throws java.io.IOException, org.json.JSONException {
        synchronized (LOCK) {
            org.json.JSONArray existing = readLinks();
            org.json.JSONArray updated = new org.json.JSONArray();
            for (int i = 0; i < existing.length(); i++) {
                org.json.JSONObject entry = existing.getJSONObject(i);
                if (!entry.getString("id").equals(id)) {
                    updated.put(entry);
                }
            }
            writeLinks(updated);
        }
    }

    @Override
    public final boolean negativeHasMinusSign() {
        return ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].negativeHasMinusSign();
    }

    @Override
    public final boolean currencyAsDecimal() {
        return ((AffixPatternProvider[]) this.delegate)[StandardPlural.OTHER.ordinal()].currencyAsDecimal();
    }

    @Override
    public final int length(int flags) {
        // Uses the same low-byte provider selection as charAt and getString.
        return ((AffixPatternProvider[]) this.delegate)[flags & 255].length(flags);
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuCallback menuPresenterCallback = ((ActionMenuView)this.delegate).I0;
        if (menuPresenterCallback != null) menuPresenterCallback.onMenuModeChange(menu);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) delegate;
        // Insets equal to the stored u skip all work, including the layout request.
        if (!Objects.equals(coordinatorLayout.u, insets)) {

            coordinatorLayout.u = insets;
            coordinatorLayout.v = insets.getSystemWindowInsetTop() > 0;
            // The layout may skip drawing only when there is no positive top inset and no
            // background.
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.v && coordinatorLayout.getBackground() == null);

            if (!insets.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child.getFitsSystemWindows()) {
                        CoordinatorParams lp = (CoordinatorParams) child.getLayoutParams();
                        if (lp.behavior != null && insets.isConsumed()) break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public final void close() {
        ((ResourceHandle) this.delegate).getClass();
    }

    // Colour-space ids of 16 and above are shifted up by one.
    public final long readPackedLong() {
        long encoded = ((Parcel) this.delegate).readLong();
        long lowBits = 0x3fL & encoded;
        if (lowBits < 16L) {
            return encoded;
        }
        // Example: low six bits of 20 become 21 with the upper bits kept, while 15 is returned
        // unchanged.
        return encoded & ~0x3fL | lowBits + 1L;
    }

    @Override
    public final double readValue() {
        return ((DoubleSource) delegate).current();
    }

    public final long readPackedFloat() {
        Parcel parcel = (Parcel) this.delegate;
        byte b = parcel.readByte();
        // Unit byte 1 maps to bit 32 and byte 2 to bit 33; any other byte gives 0, and the method
        // returns Unspecified without reading a float. The writer must therefore write the float
        // only after byte 1 or 2.
        long unitType = b == 1 ? 4294967296L : b == 2 ? 8589934592L : 0L;
        if (TextUnits.equal(unitType, 0L)) {
            return TextStyleKt.Unspecified;
        }
        return TextUnits.pack(parcel.readFloat(), unitType);
    }

    /**
     * Rejects a non-null link that CodeParser cannot parse. Returns without a change when a recent
     * entry already has the same link and owner, where null matches null. Throws
     * IllegalStateException when 8 recent entries exist; otherwise appends a new entry, and the
     * write also drops expired entries.
     */
    public final void addLink(String link, String sessionId) throws java.io.IOException, org.json.JSONException {
        synchronized (ContactLinkStore.LOCK) {
            if (link != null && CodeParser.parseCardLink(link) == null) {
                throw new IllegalArgumentException();
            }
            org.json.JSONArray linkList = filterRecent(readLinks());
            for (int i = 0; i < linkList.length(); i++) {
                org.json.JSONObject current = linkList.getJSONObject(i);
                java.lang.String currentLink = current.isNull("link") ? null : current.getString("link");
                if (java.util.Objects.equals(link, currentLink)) {
                    java.lang.String currentOwner = current.isNull("owner") ? null : current.getString("owner");
                    if (java.util.Objects.equals(sessionId, currentOwner)) {
                        return;
                    }
                }
            }
            if (linkList.length() >= 8) {
                throw new IllegalStateException("\u5f85\u786e\u8ba4\u7684\u94fe\u63a5\u8f83\u591a\uff0c\u8bf7\u5148\u5904\u7406\u5df2\u6709\u94fe\u63a5");
            }

            // Null link or owner is stored as JSON null, which readLinks and claimLink read back
            // as absent.
            linkList.put(new org.json.JSONObject().put("id", java.util.UUID.randomUUID().toString()).put("link", link == null ? org.json.JSONObject.NULL : link).put("owner", sessionId == null ? org.json.JSONObject.NULL : sessionId).put("created_at", System.currentTimeMillis()));
            writeLinks(linkList);
        }
    }

    public ContactLinkStore(Context context) {
        // getNoBackupFilesDir keeps the link file out of Android's automatic backups.
        this(new AtomicFile(new File(context.getNoBackupFilesDir(), "incoming-contact-links.json")));
    }

    /**
     * Kind 3 gives a SharedHolder of two providers, 8 an empty CopyOnWriteArrayList, 15 and 25
     * device quirk lookups, and any other kind an empty HashSet.
     */
    public ContactLinkStore(int kind) {

        switch (kind) {
            case 3: {
                SharedHolder holder = new SharedHolder(new MessageInfoProvider[]{MessageInfoFactory.INSTANCE, sStateHolder});
                delegate = holder;
                break;
            }
            case 8:
                delegate = new CopyOnWriteArrayList();
                break;

            case 15: {
                delegate = DeviceQuirks.get().find(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
                break;
            }
            case 25: {
                delegate = DeviceQuirks.get().find(SmallDisplaySizeQuirk.class);
                break;
            }
            default:
                delegate = new HashSet();
                break;
        }
    }

    public ContactLinkStore(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * INSTANCE is built with this constructor, so its delegate stays null, and methods that use
     * delegate fail on it.
     */
    public ContactLinkStore() { }

}
