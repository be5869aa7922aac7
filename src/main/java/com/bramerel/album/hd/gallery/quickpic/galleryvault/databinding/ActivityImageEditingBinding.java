/*
 * Wraps the activity_image_editing layout in an object whose final fields point straight at its
 * child views, so callers can reach each widget without their own findViewById calls. The inflate
 * overloads inflate the layout and pass its root to bind; bind can also be called on a view tree
 * that is already inflated. bind looks up every required child by ID in a fixed order and builds
 * the object only if each lookup succeeds. The first ID that finds no view stops the lookups and
 * raises a NullPointerException naming that ID. Once built, the references never change, so the
 * binding describes only the tree it was bound against.
 */
package com.bramerel.album.hd.gallery.quickpic.galleryvault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bramerel.album.hd.gallery.quickpic.galleryvault.R;
import com.bramerel.album.hd.gallery.quickpic.galleryvault.utils.PaintView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds one final reference per required child view plus the layout root; getRoot satisfies the
 * ViewBinding contract, and the only way to get an instance is through inflate or bind, because
 * the constructor is private.
 */
public final class ActivityImageEditingBinding implements ViewBinding {
    /**
     * The layout's outermost view, kept private and exposed through getRoot; bind casts it to
     * RelativeLayout, so the layout's root element must stay a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public field is non-null once bind returns, because bind throws before construction if
     * any lookup misses; the field name matches its layout ID except where noted below.
     */
    @NonNull
    public final ConstraintLayout cnsTextLayout;

    @NonNull
    public final ImageView imgBrightness;

    @NonNull
    public final ImageView imgCancelAdjust;

    @NonNull
    public final ImageView imgCancelFilter;

    @NonNull
    public final ImageView imgCancelPaint;

    @NonNull
    public final ImageView imgCancelText;

    @NonNull
    public final ImageView imgContrast;

    @NonNull
    public final ImageView imgDoneAdjust;

    @NonNull
    public final ImageView imgDoneFilter;

    @NonNull
    public final ImageView imgDonePaint;

    @NonNull
    public final ImageView imgDoneText;

    /**
     * The only GPUImageView in the layout; bind declares the lookup with this type, so if the
     * layout gives this ID to another kind of view the assignment fails with a ClassCastException
     * rather than the missing-ID exception.
     */
    @NonNull
    public final GPUImageView imgEdit;

    @NonNull
    public final ImageView imgHue;

    @NonNull
    public final ImageView imgSaturation;

    @NonNull
    public final ImageView imgSharpen;

    @NonNull
    public final LinearLayout linAdjust;

    @NonNull
    public final LinearLayout linAdjustOperation;

    @NonNull
    public final LinearLayout linAdjustOptions;

    @NonNull
    public final LinearLayout linBrightness;

    @NonNull
    public final LinearLayout linBrightnessSeekLayout;

    @NonNull
    public final LinearLayout linCircle;

    @NonNull
    public final LinearLayout linColor;

    @NonNull
    public final LinearLayout linContrast;

    @NonNull
    public final LinearLayout linContrastSeekLayout;

    @NonNull
    public final LinearLayout linCrop;

    @NonNull
    public final LinearLayout linDraw;

    @NonNull
    public final LinearLayout linFilter;

    @NonNull
    public final LinearLayout linFilterRecycler;

    @NonNull
    public final LinearLayout linHue;

    @NonNull
    public final LinearLayout linHueSeekLayout;

    @NonNull
    public final LinearLayout linLine;

    @NonNull
    public final LinearLayout linOptions;

    @NonNull
    public final LinearLayout linPaintOptions;

    @NonNull
    public final LinearLayout linPencil;

    @NonNull
    public final LinearLayout linRedo;

    @NonNull
    public final LinearLayout linSaturation;

    @NonNull
    public final LinearLayout linSaturationSeekLayout;

    @NonNull
    public final LinearLayout linSaveCancel;

    @NonNull
    public final LinearLayout linSharpen;

    @NonNull
    public final LinearLayout linSharpenSeekLayout;

    @NonNull
    public final LinearLayout linSquare;

    @NonNull
    public final LinearLayout linText;

    @NonNull
    public final LinearLayout linTextOptions;

    @NonNull
    public final LinearLayout linUndo;

    /**
     * Typed as the app's own PaintView, so the layout element with this ID must be that class or a
     * subclass, for the same ClassCastException reason as imgEdit.
     */
    @NonNull
    public final PaintView paintView;

    @NonNull
    public final RecyclerView rcvFilter;

    /**
     * Declared as FrameLayout, so the view with ID relMain must be a FrameLayout whatever its name
     * suggests; changing its type in the layout means changing this field and its lookup together.
     */
    @NonNull
    public final FrameLayout relMain;

    @NonNull
    public final SeekBar seekBrightness;

    @NonNull
    public final SeekBar seekContrast;

    @NonNull
    public final SeekBar seekHue;

    @NonNull
    public final SeekBar seekSaturation;

    @NonNull
    public final SeekBar seekSharpen;

    /**
     * Unlike the other fields, this one's ID is text_fragment_container in snake case; bind looks
     * it up under that exact name, so a rename in the layout must be matched in bind.
     */
    @NonNull
    public final FrameLayout textFragmentContainer;

    @NonNull
    public final FrameLayout textViewContainer;

    @NonNull
    public final TextView txtCancel;

    @NonNull
    public final TextView txtSave;

    /**
     * Private so that only bind can build an instance after it has checked every view; the
     * parameter order must match the argument order of the single call in bind, since many
     * parameters share a type and a swap would still compile.
     */
    private ActivityImageEditingBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout cnsTextLayout, @NonNull ImageView imgBrightness,
            @NonNull ImageView imgCancelAdjust, @NonNull ImageView imgCancelFilter,
            @NonNull ImageView imgCancelPaint, @NonNull ImageView imgCancelText,
            @NonNull ImageView imgContrast, @NonNull ImageView imgDoneAdjust,
            @NonNull ImageView imgDoneFilter, @NonNull ImageView imgDonePaint,
            @NonNull ImageView imgDoneText, @NonNull GPUImageView imgEdit, @NonNull ImageView imgHue,
            @NonNull ImageView imgSaturation, @NonNull ImageView imgSharpen,
            @NonNull LinearLayout linAdjust, @NonNull LinearLayout linAdjustOperation,
            @NonNull LinearLayout linAdjustOptions, @NonNull LinearLayout linBrightness,
            @NonNull LinearLayout linBrightnessSeekLayout, @NonNull LinearLayout linCircle,
            @NonNull LinearLayout linColor, @NonNull LinearLayout linContrast,
            @NonNull LinearLayout linContrastSeekLayout, @NonNull LinearLayout linCrop,
            @NonNull LinearLayout linDraw, @NonNull LinearLayout linFilter,
            @NonNull LinearLayout linFilterRecycler, @NonNull LinearLayout linHue,
            @NonNull LinearLayout linHueSeekLayout, @NonNull LinearLayout linLine,
            @NonNull LinearLayout linOptions, @NonNull LinearLayout linPaintOptions,
            @NonNull LinearLayout linPencil, @NonNull LinearLayout linRedo,
            @NonNull LinearLayout linSaturation, @NonNull LinearLayout linSaturationSeekLayout,
            @NonNull LinearLayout linSaveCancel, @NonNull LinearLayout linSharpen,
            @NonNull LinearLayout linSharpenSeekLayout, @NonNull LinearLayout linSquare,
            @NonNull LinearLayout linText, @NonNull LinearLayout linTextOptions,
            @NonNull LinearLayout linUndo, @NonNull PaintView paintView,
            @NonNull RecyclerView rcvFilter, @NonNull FrameLayout relMain,
            @NonNull SeekBar seekBrightness, @NonNull SeekBar seekContrast, @NonNull SeekBar seekHue,
            @NonNull SeekBar seekSaturation, @NonNull SeekBar seekSharpen,
            @NonNull FrameLayout textFragmentContainer, @NonNull FrameLayout textViewContainer,
            @NonNull TextView txtCancel, @NonNull TextView txtSave) {
        // Only stores the references it is given; the @NonNull annotations are not checked at run
        // time, so the guarantee of non-null fields rests entirely on bind's checks.
        this.rootView = rootView;
        this.cnsTextLayout = cnsTextLayout;
        this.imgBrightness = imgBrightness;
        this.imgCancelAdjust = imgCancelAdjust;
        this.imgCancelFilter = imgCancelFilter;
        this.imgCancelPaint = imgCancelPaint;
        this.imgCancelText = imgCancelText;
        this.imgContrast = imgContrast;
        this.imgDoneAdjust = imgDoneAdjust;
        this.imgDoneFilter = imgDoneFilter;
        this.imgDonePaint = imgDonePaint;
        this.imgDoneText = imgDoneText;
        this.imgEdit = imgEdit;
        this.imgHue = imgHue;
        this.imgSaturation = imgSaturation;
        this.imgSharpen = imgSharpen;
        this.linAdjust = linAdjust;
        this.linAdjustOperation = linAdjustOperation;
        this.linAdjustOptions = linAdjustOptions;
        this.linBrightness = linBrightness;
        this.linBrightnessSeekLayout = linBrightnessSeekLayout;
        this.linCircle = linCircle;
        this.linColor = linColor;
        this.linContrast = linContrast;
        this.linContrastSeekLayout = linContrastSeekLayout;
        this.linCrop = linCrop;
        this.linDraw = linDraw;
        this.linFilter = linFilter;
        this.linFilterRecycler = linFilterRecycler;
        this.linHue = linHue;
        this.linHueSeekLayout = linHueSeekLayout;
        this.linLine = linLine;
        this.linOptions = linOptions;
        this.linPaintOptions = linPaintOptions;
        this.linPencil = linPencil;
        this.linRedo = linRedo;
        this.linSaturation = linSaturation;
        this.linSaturationSeekLayout = linSaturationSeekLayout;
        this.linSaveCancel = linSaveCancel;
        this.linSharpen = linSharpen;
        this.linSharpenSeekLayout = linSharpenSeekLayout;
        this.linSquare = linSquare;
        this.linText = linText;
        this.linTextOptions = linTextOptions;
        this.linUndo = linUndo;
        this.paintView = paintView;
        this.rcvFilter = rcvFilter;
        this.relMain = relMain;
        this.seekBrightness = seekBrightness;
        this.seekContrast = seekContrast;
        this.seekHue = seekHue;
        this.seekSaturation = seekSaturation;
        this.seekSharpen = seekSharpen;
        this.textFragmentContainer = textFragmentContainer;
        this.textViewContainer = textViewContainer;
        this.txtCancel = txtCancel;
        this.txtSave = txtSave;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root
     * with its concrete type and can pass it, for example, to setContentView without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
     * itself; with a null parent, LayoutInflater does not build layout parameters for the root
     * from its XML attributes.
     */
    @NonNull
    public static ActivityImageEditingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a non-null parent, LayoutInflater uses it to build the root's layout parameters even
     * when not attaching; attachToParent true requires a non-null parent, because parent.addView
     * is then called on it.
     */
    @NonNull
    public static ActivityImageEditingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachment and adds the view by hand below, because inflating
        // with attachment on would return the parent rather than the layout root, and bind would
        // then look up IDs and cast the wrong view.
        View root = inflater.inflate(R.layout.activity_image_editing, parent, false);
        // The view is attached before bind runs, so if bind then throws for a missing ID the
        // inflated tree stays in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The passed view must be the layout root: lookups search its descendants, and it is cast to
     * RelativeLayout only after every lookup has succeeded, so a wrong root type shows up as a
     * ClassCastException at construction, not as a missing ID.
     */
    @NonNull
    public static ActivityImageEditingBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so that after a break the code below the block
        // knows which ID was not found.
        int id;
        // A labeled block used as a jump target: each failed lookup breaks out, skipping the
        // return and landing on the throw; for example, if only imgEdit is missing, the lookups
        // from cnsTextLayout through imgDoneText succeed, id becomes R.id.imgEdit, the lookup
        // returns null, and the exception names imgEdit.
        missingId: {
            id = R.id.cnsTextLayout;
            // ViewBindings.findChildViewById searches the children of rootView and their
            // descendants but skips rootView itself, so a root element that carried one of these
            // IDs would not count as found.
            ConstraintLayout cnsTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (cnsTextLayout == null) {
                break missingId;
            }

            id = R.id.imgBrightness;
            ImageView imgBrightness = ViewBindings.findChildViewById(rootView, id);
            if (imgBrightness == null) {
                break missingId;
            }

            id = R.id.imgCancelAdjust;
            ImageView imgCancelAdjust = ViewBindings.findChildViewById(rootView, id);
            if (imgCancelAdjust == null) {
                break missingId;
            }

            id = R.id.imgCancelFilter;
            ImageView imgCancelFilter = ViewBindings.findChildViewById(rootView, id);
            if (imgCancelFilter == null) {
                break missingId;
            }

            id = R.id.imgCancelPaint;
            ImageView imgCancelPaint = ViewBindings.findChildViewById(rootView, id);
            if (imgCancelPaint == null) {
                break missingId;
            }

            id = R.id.imgCancelText;
            ImageView imgCancelText = ViewBindings.findChildViewById(rootView, id);
            if (imgCancelText == null) {
                break missingId;
            }

            id = R.id.imgContrast;
            ImageView imgContrast = ViewBindings.findChildViewById(rootView, id);
            if (imgContrast == null) {
                break missingId;
            }

            id = R.id.imgDoneAdjust;
            ImageView imgDoneAdjust = ViewBindings.findChildViewById(rootView, id);
            if (imgDoneAdjust == null) {
                break missingId;
            }

            id = R.id.imgDoneFilter;
            ImageView imgDoneFilter = ViewBindings.findChildViewById(rootView, id);
            if (imgDoneFilter == null) {
                break missingId;
            }

            id = R.id.imgDonePaint;
            ImageView imgDonePaint = ViewBindings.findChildViewById(rootView, id);
            if (imgDonePaint == null) {
                break missingId;
            }

            id = R.id.imgDoneText;
            ImageView imgDoneText = ViewBindings.findChildViewById(rootView, id);
            if (imgDoneText == null) {
                break missingId;
            }

            // The generic return type is cast to the declared variable type at this assignment, so
            // a view with the right ID but the wrong class throws here, not in the null check.
            id = R.id.imgEdit;
            GPUImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
            if (imgEdit == null) {
                break missingId;
            }

            id = R.id.imgHue;
            ImageView imgHue = ViewBindings.findChildViewById(rootView, id);
            if (imgHue == null) {
                break missingId;
            }

            id = R.id.imgSaturation;
            ImageView imgSaturation = ViewBindings.findChildViewById(rootView, id);
            if (imgSaturation == null) {
                break missingId;
            }

            id = R.id.imgSharpen;
            ImageView imgSharpen = ViewBindings.findChildViewById(rootView, id);
            if (imgSharpen == null) {
                break missingId;
            }

            // The lookups follow the order of the fields, and only the first missing ID is
            // reported; if linAdjust and linUndo were both missing, the message would name only
            // linAdjust.
            id = R.id.linAdjust;
            LinearLayout linAdjust = ViewBindings.findChildViewById(rootView, id);
            if (linAdjust == null) {
                break missingId;
            }

            id = R.id.linAdjustOperation;
            LinearLayout linAdjustOperation = ViewBindings.findChildViewById(rootView, id);
            if (linAdjustOperation == null) {
                break missingId;
            }

            id = R.id.linAdjustOptions;
            LinearLayout linAdjustOptions = ViewBindings.findChildViewById(rootView, id);
            if (linAdjustOptions == null) {
                break missingId;
            }

            id = R.id.linBrightness;
            LinearLayout linBrightness = ViewBindings.findChildViewById(rootView, id);
            if (linBrightness == null) {
                break missingId;
            }

            id = R.id.linBrightnessSeekLayout;
            LinearLayout linBrightnessSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (linBrightnessSeekLayout == null) {
                break missingId;
            }

            id = R.id.linCircle;
            LinearLayout linCircle = ViewBindings.findChildViewById(rootView, id);
            if (linCircle == null) {
                break missingId;
            }

            id = R.id.linColor;
            LinearLayout linColor = ViewBindings.findChildViewById(rootView, id);
            if (linColor == null) {
                break missingId;
            }

            id = R.id.linContrast;
            LinearLayout linContrast = ViewBindings.findChildViewById(rootView, id);
            if (linContrast == null) {
                break missingId;
            }

            id = R.id.linContrastSeekLayout;
            LinearLayout linContrastSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (linContrastSeekLayout == null) {
                break missingId;
            }

            id = R.id.linCrop;
            LinearLayout linCrop = ViewBindings.findChildViewById(rootView, id);
            if (linCrop == null) {
                break missingId;
            }

            id = R.id.linDraw;
            LinearLayout linDraw = ViewBindings.findChildViewById(rootView, id);
            if (linDraw == null) {
                break missingId;
            }

            id = R.id.linFilter;
            LinearLayout linFilter = ViewBindings.findChildViewById(rootView, id);
            if (linFilter == null) {
                break missingId;
            }

            id = R.id.linFilterRecycler;
            LinearLayout linFilterRecycler = ViewBindings.findChildViewById(rootView, id);
            if (linFilterRecycler == null) {
                break missingId;
            }

            id = R.id.linHue;
            LinearLayout linHue = ViewBindings.findChildViewById(rootView, id);
            if (linHue == null) {
                break missingId;
            }

            id = R.id.linHueSeekLayout;
            LinearLayout linHueSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (linHueSeekLayout == null) {
                break missingId;
            }

            id = R.id.linLine;
            LinearLayout linLine = ViewBindings.findChildViewById(rootView, id);
            if (linLine == null) {
                break missingId;
            }

            id = R.id.linOptions;
            LinearLayout linOptions = ViewBindings.findChildViewById(rootView, id);
            if (linOptions == null) {
                break missingId;
            }

            id = R.id.linPaintOptions;
            LinearLayout linPaintOptions = ViewBindings.findChildViewById(rootView, id);
            if (linPaintOptions == null) {
                break missingId;
            }

            id = R.id.linPencil;
            LinearLayout linPencil = ViewBindings.findChildViewById(rootView, id);
            if (linPencil == null) {
                break missingId;
            }

            id = R.id.linRedo;
            LinearLayout linRedo = ViewBindings.findChildViewById(rootView, id);
            if (linRedo == null) {
                break missingId;
            }

            id = R.id.linSaturation;
            LinearLayout linSaturation = ViewBindings.findChildViewById(rootView, id);
            if (linSaturation == null) {
                break missingId;
            }

            id = R.id.linSaturationSeekLayout;
            LinearLayout linSaturationSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (linSaturationSeekLayout == null) {
                break missingId;
            }

            id = R.id.linSaveCancel;
            LinearLayout linSaveCancel = ViewBindings.findChildViewById(rootView, id);
            if (linSaveCancel == null) {
                break missingId;
            }

            id = R.id.linSharpen;
            LinearLayout linSharpen = ViewBindings.findChildViewById(rootView, id);
            if (linSharpen == null) {
                break missingId;
            }

            id = R.id.linSharpenSeekLayout;
            LinearLayout linSharpenSeekLayout = ViewBindings.findChildViewById(rootView, id);
            if (linSharpenSeekLayout == null) {
                break missingId;
            }

            id = R.id.linSquare;
            LinearLayout linSquare = ViewBindings.findChildViewById(rootView, id);
            if (linSquare == null) {
                break missingId;
            }

            id = R.id.linText;
            LinearLayout linText = ViewBindings.findChildViewById(rootView, id);
            if (linText == null) {
                break missingId;
            }

            id = R.id.linTextOptions;
            LinearLayout linTextOptions = ViewBindings.findChildViewById(rootView, id);
            if (linTextOptions == null) {
                break missingId;
            }

            id = R.id.linUndo;
            LinearLayout linUndo = ViewBindings.findChildViewById(rootView, id);
            if (linUndo == null) {
                break missingId;
            }

            // PaintView is found by ID like the framework widgets; the binding does not configure
            // it, so any setup is left to the caller after bind returns.
            id = R.id.paintView;
            PaintView paintView = ViewBindings.findChildViewById(rootView, id);
            if (paintView == null) {
                break missingId;
            }

            id = R.id.rcvFilter;
            RecyclerView rcvFilter = ViewBindings.findChildViewById(rootView, id);
            if (rcvFilter == null) {
                break missingId;
            }

            id = R.id.relMain;
            FrameLayout relMain = ViewBindings.findChildViewById(rootView, id);
            if (relMain == null) {
                break missingId;
            }

            id = R.id.seekBrightness;
            SeekBar seekBrightness = ViewBindings.findChildViewById(rootView, id);
            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.seekContrast;
            SeekBar seekContrast = ViewBindings.findChildViewById(rootView, id);
            if (seekContrast == null) {
                break missingId;
            }

            id = R.id.seekHue;
            SeekBar seekHue = ViewBindings.findChildViewById(rootView, id);
            if (seekHue == null) {
                break missingId;
            }

            id = R.id.seekSaturation;
            SeekBar seekSaturation = ViewBindings.findChildViewById(rootView, id);
            if (seekSaturation == null) {
                break missingId;
            }

            id = R.id.seekSharpen;
            SeekBar seekSharpen = ViewBindings.findChildViewById(rootView, id);
            if (seekSharpen == null) {
                break missingId;
            }

            // Looked up by the snake_case resource name, which differs from the camelCase field it
            // fills; a mismatch between this name and the layout would surface as this ID being
            // reported missing.
            id = R.id.text_fragment_container;
            FrameLayout textFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (textFragmentContainer == null) {
                break missingId;
            }

            id = R.id.textViewContainer;
            FrameLayout textViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (textViewContainer == null) {
                break missingId;
            }

            id = R.id.txtCancel;
            TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
            if (txtCancel == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every lookup returned a view
            // of the declared type.
            id = R.id.txtSave;
            TextView txtSave = ViewBindings.findChildViewById(rootView, id);
            if (txtSave == null) {
                break missingId;
            }

            // Cast and construction happen only on this path; arguments must stay in the
            // constructor's parameter order, since many neighbours share a type and a swap would
            // bind the wrong view without any error.
            return new ActivityImageEditingBinding((RelativeLayout) rootView, cnsTextLayout,
                    imgBrightness, imgCancelAdjust, imgCancelFilter, imgCancelPaint, imgCancelText,
                    imgContrast, imgDoneAdjust, imgDoneFilter, imgDonePaint, imgDoneText, imgEdit,
                    imgHue, imgSaturation, imgSharpen, linAdjust, linAdjustOperation,
                    linAdjustOptions, linBrightness, linBrightnessSeekLayout, linCircle, linColor,
                    linContrast, linContrastSeekLayout, linCrop, linDraw, linFilter,
                    linFilterRecycler, linHue, linHueSeekLayout, linLine, linOptions,
                    linPaintOptions, linPencil, linRedo, linSaturation, linSaturationSeekLayout,
                    linSaveCancel, linSharpen, linSharpenSeekLayout, linSquare, linText,
                    linTextOptions, linUndo, paintView, rcvFilter, relMain, seekBrightness,
                    seekContrast, seekHue, seekSaturation, seekSharpen, textFragmentContainer,
                    textViewContainer, txtCancel, txtSave);
        }
        // getResourceName gives the full name in package:type/entry form, so the message ends with
        // something like id/imgEdit after the package name, which is easier to trace than the raw
        // integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException to match the @NonNull contract of the fields; callers
        // that want to recover from an incomplete layout must catch this type, since no other
        // exception marks a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
