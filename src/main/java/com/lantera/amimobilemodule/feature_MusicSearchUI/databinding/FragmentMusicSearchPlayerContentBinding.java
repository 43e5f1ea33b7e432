/*
 * Binds the player screen layout, fragment_music_search_player_content, to typed fields so callers
 * reach its views without their own lookups. inflate builds the view tree and hands its root to
 * bind. bind finds each child by id and passes them all to the constructor, which only stores
 * them. Most children are required, and bind throws at the first one absent. box, coverShadow and
 * songDetails are looked up without a check and stay null when the layout lacks them. All fields
 * point into the one tree that getRoot returns.
 */
package com.lantera.amimobilemodule.feature_MusicSearchUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lantera.amimobilemodule.feature_MusicSearchUI.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

/**
 * Fragment {@code Music Search Player} content
 */
public final class FragmentMusicSearchPlayerContentBinding implements ViewBinding {
    /**
     * Nullable because bind fetches box without a presence check, so a layout with no box id
     * leaves this null; read it only after a null check.
     */
    @Nullable
    public final ConstraintLayout box;

    @NonNull
    public final ConstraintLayout advanceControls;

    @NonNull
    public final CustomTextView artist;

    @NonNull
    public final MaterialCardView buffering;

    @NonNull
    public final ConstraintLayout controls;

    @NonNull
    public final ShapeableImageView cover;

    /**
     * Optional like box: bind looks up cover_shadow without a break, so this is null when the
     * layout has no such id.
     */
    @Nullable
    public final BlurShadowLayout coverShadow;

    @NonNull
    public final View divider;

    @NonNull
    public final LottieAnimationView equalizer;

    @NonNull
    public final MaterialCardView equalizerContainer;

    @NonNull
    public final ImageView next;

    @NonNull
    public final ImageView play;

    @NonNull
    public final ImageView previous;

    @NonNull
    public final ImageView repeat;

    @NonNull
    public final ImageView shuffle;

    /**
     * Optional as well: song_details is fetched without a check, so callers must handle null here.
     */
    @Nullable
    public final ConstraintLayout songDetails;

    @NonNull
    public final ConstraintLayout timeline;

    @NonNull
    public final CustomTextView timelineCurrent;

    @NonNull
    public final CustomTextView timelineDuration;

    @NonNull
    public final SeekBar timelineSeekbar;

    @NonNull
    public final CustomTextView title;

    @NonNull
    public final CustomToolbar toolbarView;

    /**
     * Top of the inflated tree; bind casts the view it is given to ConstraintLayout, so the
     * layout's root element must be that type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order (box comes fourth, after artist, not first), so any
     * caller must follow this list, as bind does; values are stored as passed.
     */
    public FragmentMusicSearchPlayerContentBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull ConstraintLayout advanceControls,
                                                    @NonNull CustomTextView artist,
                                                    @Nullable ConstraintLayout box,
                                                    @NonNull MaterialCardView buffering,
                                                    @NonNull ConstraintLayout controls,
                                                    @NonNull ShapeableImageView cover,
                                                    @Nullable BlurShadowLayout coverShadow,
                                                    @NonNull View divider,
                                                    @NonNull LottieAnimationView equalizer,
                                                    @NonNull MaterialCardView equalizerContainer,
                                                    @NonNull ImageView next,
                                                    @NonNull ImageView play,
                                                    @NonNull ImageView previous,
                                                    @NonNull ImageView repeat,
                                                    @NonNull ImageView shuffle,
                                                    @Nullable ConstraintLayout songDetails,
                                                    @NonNull ConstraintLayout timeline,
                                                    @NonNull CustomTextView timelineCurrent,
                                                    @NonNull CustomTextView timelineDuration,
                                                    @NonNull SeekBar timelineSeekbar,
                                                    @NonNull CustomTextView title,
                                                    @NonNull CustomToolbar toolbarView) {
        this.rootView = rootView;
        this.advanceControls = advanceControls;
        this.artist = artist;
        this.box = box;
        this.buffering = buffering;
        this.controls = controls;
        this.cover = cover;
        this.coverShadow = coverShadow;
        this.divider = divider;
        this.equalizer = equalizer;
        this.equalizerContainer = equalizerContainer;
        this.next = next;
        this.play = play;
        this.previous = previous;
        this.repeat = repeat;
        this.shuffle = shuffle;
        this.songDetails = songDetails;
        this.timeline = timeline;
        this.timelineCurrent = timelineCurrent;
        this.timelineDuration = timelineDuration;
        this.timelineSeekbar = timelineSeekbar;
        this.title = title;
        this.toolbarView = toolbarView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMusicSearchPlayerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build the root's layout params from,
        // and the returned tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicSearchPlayerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot forced false lets the inflater take layout params from
        // parent but return the inflated root itself rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.fragment_music_search_player_content, parent, false);
        // Attachment is done by hand here, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMusicSearchPlayerContentBinding bind(@NonNull View rootView) {
        // Holds the id of the last required lookup attempted, so after a break it names the view
        // that was missing.
        int id;
        // Any failed required lookup breaks out of this labeled block to the error path below;
        // reaching the return inside means every required view was found.
        missingId:
        {
            // Lookups run in this order and stop at the first missing required view, so only that
            // one is reported even if later ones are absent too.
            id = R.id.advance_controls;
            // findChildViewById searches rootView's descendants for the id; the cast throws
            // ClassCastException if the view found has another type.
            ConstraintLayout advanceControls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (advanceControls == null) {
                break missingId;
            }

            id = R.id.artist;
            CustomTextView artist = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (artist == null) {
                break missingId;
            }

            // Optional lookups pass the id directly and have no break, so a missing box just
            // becomes null and id keeps the last required id.
            ConstraintLayout box = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.box);

            id = R.id.buffering;
            MaterialCardView buffering = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (buffering == null) {
                break missingId;
            }

            id = R.id.controls;
            ConstraintLayout controls = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.cover;
            ShapeableImageView cover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // Same optional pattern as box: absence gives null, not an exception.
            BlurShadowLayout coverShadow = (BlurShadowLayout) ViewBindings.findChildViewById(rootView, R.id.cover_shadow);

            id = R.id.divider;
            // Kept as a plain View with no cast, so any view type carrying this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.equalizer;
            LottieAnimationView equalizer = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (equalizer == null) {
                break missingId;
            }

            id = R.id.equalizerContainer;
            MaterialCardView equalizerContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (equalizerContainer == null) {
                break missingId;
            }

            id = R.id.next;
            ImageView next = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.play;
            ImageView play = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.previous;
            ImageView previous = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (previous == null) {
                break missingId;
            }

            id = R.id.repeat;
            ImageView repeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (repeat == null) {
                break missingId;
            }

            id = R.id.shuffle;
            ImageView shuffle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shuffle == null) {
                break missingId;
            }

            // Optional lookup; id still holds R.id.shuffle here and is next set for timeline.
            ConstraintLayout songDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.song_details);

            id = R.id.timeline;
            ConstraintLayout timeline = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (timeline == null) {
                break missingId;
            }

            id = R.id.timeline_current;
            CustomTextView timelineCurrent = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineCurrent == null) {
                break missingId;
            }

            id = R.id.timeline_duration;
            CustomTextView timelineDuration = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (timelineDuration == null) {
                break missingId;
            }

            id = R.id.timeline_seekbar;
            SeekBar timelineSeekbar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (timelineSeekbar == null) {
                break missingId;
            }

            id = R.id.title;
            CustomTextView title = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbarView;
            CustomToolbar toolbarView = (CustomToolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }

            // rootView is cast only after every required lookup succeeds, so a wrong root type
            // throws ClassCastException here, not earlier.
            return new FragmentMusicSearchPlayerContentBinding((ConstraintLayout) rootView, advanceControls, artist, box, buffering, controls, cover, coverShadow, divider, equalizer, equalizerContainer, next, play, previous, repeat, shuffle, songDetails, timeline, timelineCurrent, timelineDuration, timelineSeekbar, title, toolbarView);
        }
        // Reached only by a break. Example: if advance_controls, artist, buffering and controls
        // are found but cover is not, id holds R.id.cover and getResourceName turns it into its
        // full package:id/cover form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with that name appended; no partly
        // bound object is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
