/*
 * Holds typed references to the views of the radio tuner settings subsection layout. That layout's
 * root is a LinearLayout holding a toolbar, four BlurShadowLayout containers, four labels, four
 * SwitchCompat toggles and four matching text views. The inflate overloads build the view tree
 * from R.layout.fragment_radio_tuner_settings_subsection and pass it to bind. bind looks up each
 * child by ID and creates the object only when all seventeen are found. Callers reach the widgets
 * through the public final fields, and getRoot returns the view to place on screen. No field
 * changes after the constructor sets it.
 */
package com.lantera.amimobilemodule.feature_radiotuner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lantera.amimobilemodule.feature_radiotuner.R;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.BlurShadowLayout;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.CustomTextView;
import com.lantera.amimobilemodule.tool_widgetcomponents.view.widgets.toolbar.CustomToolbar;

public final class FragmentRadioTunerSettingsSubsectionBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the view it is given to LinearLayout, so a layout whose
   * root has another type fails with ClassCastException before this field is set.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlurShadowLayout alternativeFrequencyNoteContainer;

  @NonNull
  public final CustomTextView alternativeFrequencyNoteLabel;

  @NonNull
  public final BlurShadowLayout newsAnnouncementContainer;

  @NonNull
  public final CustomTextView newsAnnouncementLabel;

  @NonNull
  public final BlurShadowLayout sourceHandoverContainer;

  @NonNull
  public final CustomTextView sourceHandoverLabel;

  /**
   * The four SwitchCompat fields are plain references. This class attaches no listeners and sets
   * no checked state, so callers must wire the toggles themselves after binding.
   */
  @NonNull
  public final SwitchCompat switchAlternativeFrequencyNotification;

  @NonNull
  public final CustomTextView switchAlternativeFrequencyNotificationText;

  @NonNull
  public final SwitchCompat switchServiceAnnouncement;

  @NonNull
  public final CustomTextView switchServiceAnnouncementText;

  @NonNull
  public final SwitchCompat switchSourceHandover;

  @NonNull
  public final CustomTextView switchSourceHandoverText;

  @NonNull
  public final SwitchCompat switchTrafficAnnouncement;

  @NonNull
  public final CustomTextView switchTrafficAnnouncementText;

  @NonNull
  public final CustomToolbar toolbarView;

  @NonNull
  public final BlurShadowLayout trafficAnnouncementContainer;

  @NonNull
  public final CustomTextView trafficAnnouncementLabel;

  public FragmentRadioTunerSettingsSubsectionBinding(@NonNull LinearLayout rootView,
      @NonNull BlurShadowLayout alternativeFrequencyNoteContainer,
      @NonNull CustomTextView alternativeFrequencyNoteLabel,
      @NonNull BlurShadowLayout newsAnnouncementContainer,
      @NonNull CustomTextView newsAnnouncementLabel,
      @NonNull BlurShadowLayout sourceHandoverContainer,
      @NonNull CustomTextView sourceHandoverLabel,
      @NonNull SwitchCompat switchAlternativeFrequencyNotification,
      @NonNull CustomTextView switchAlternativeFrequencyNotificationText,
      @NonNull SwitchCompat switchServiceAnnouncement,
      @NonNull CustomTextView switchServiceAnnouncementText,
      @NonNull SwitchCompat switchSourceHandover,
      @NonNull CustomTextView switchSourceHandoverText,
      @NonNull SwitchCompat switchTrafficAnnouncement,
      @NonNull CustomTextView switchTrafficAnnouncementText, @NonNull CustomToolbar toolbarView,
      @NonNull BlurShadowLayout trafficAnnouncementContainer,
      @NonNull CustomTextView trafficAnnouncementLabel) {
    this.rootView = rootView;
    this.alternativeFrequencyNoteContainer = alternativeFrequencyNoteContainer;
    this.alternativeFrequencyNoteLabel = alternativeFrequencyNoteLabel;
    this.newsAnnouncementContainer = newsAnnouncementContainer;
    this.newsAnnouncementLabel = newsAnnouncementLabel;
    this.sourceHandoverContainer = sourceHandoverContainer;
    this.sourceHandoverLabel = sourceHandoverLabel;
    this.switchAlternativeFrequencyNotification = switchAlternativeFrequencyNotification;
    this.switchAlternativeFrequencyNotificationText = switchAlternativeFrequencyNotificationText;
    this.switchServiceAnnouncement = switchServiceAnnouncement;
    this.switchServiceAnnouncementText = switchServiceAnnouncementText;
    this.switchSourceHandover = switchSourceHandover;
    this.switchSourceHandoverText = switchSourceHandoverText;
    this.switchTrafficAnnouncement = switchTrafficAnnouncement;
    this.switchTrafficAnnouncementText = switchTrafficAnnouncementText;
    this.toolbarView = toolbarView;
    this.trafficAnnouncementContainer = trafficAnnouncementContainer;
    this.trafficAnnouncementLabel = trafficAnnouncementLabel;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params derived from a container. Use the
   * three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static FragmentRadioTunerSettingsSubsectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadioTunerSettingsSubsectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. This way LayoutInflater returns the
    // layout's own root rather than the parent, and it uses parent only to build that root's
    // layout params. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_radio_tuner_settings_subsection, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child ID makes bind throw, even after the root has already been added to parent
    // above.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself. Every ID below must therefore sit inside the root, not on it.
   */
  @NonNull
  public static FragmentRadioTunerSettingsSubsectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call, while id
    // still holds the ID being looked up. For example, if toolbarView is absent, the fourteen
    // earlier lookups succeed, id ends as R.id.toolbarView, and the message below names that
    // entry.
    missingId: {
      id = R.id.alternativeFrequencyNoteContainer;
      BlurShadowLayout alternativeFrequencyNoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (alternativeFrequencyNoteContainer == null) {
        break missingId;
      }

      id = R.id.alternativeFrequencyNoteLabel;
      CustomTextView alternativeFrequencyNoteLabel = ViewBindings.findChildViewById(rootView, id);
      if (alternativeFrequencyNoteLabel == null) {
        break missingId;
      }

      id = R.id.newsAnnouncementContainer;
      BlurShadowLayout newsAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.newsAnnouncementLabel;
      CustomTextView newsAnnouncementLabel = ViewBindings.findChildViewById(rootView, id);
      if (newsAnnouncementLabel == null) {
        break missingId;
      }

      id = R.id.sourceHandoverContainer;
      BlurShadowLayout sourceHandoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceHandoverContainer == null) {
        break missingId;
      }

      id = R.id.sourceHandoverLabel;
      CustomTextView sourceHandoverLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceHandoverLabel == null) {
        break missingId;
      }

      // The switch IDs are snake_case in the layout, so their R.id names differ from the camelCase
      // field names they fill.
      id = R.id.switch_alternative_frequency_notification;
      SwitchCompat switchAlternativeFrequencyNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchAlternativeFrequencyNotification == null) {
        break missingId;
      }

      id = R.id.switch_alternative_frequency_notification_text;
      CustomTextView switchAlternativeFrequencyNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (switchAlternativeFrequencyNotificationText == null) {
        break missingId;
      }

      id = R.id.switch_service_announcement;
      SwitchCompat switchServiceAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (switchServiceAnnouncement == null) {
        break missingId;
      }

      id = R.id.switch_service_announcement_text;
      CustomTextView switchServiceAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (switchServiceAnnouncementText == null) {
        break missingId;
      }

      id = R.id.switch_source_handover;
      SwitchCompat switchSourceHandover = ViewBindings.findChildViewById(rootView, id);
      if (switchSourceHandover == null) {
        break missingId;
      }

      id = R.id.switch_source_handover_text;
      CustomTextView switchSourceHandoverText = ViewBindings.findChildViewById(rootView, id);
      if (switchSourceHandoverText == null) {
        break missingId;
      }

      id = R.id.switch_traffic_announcement;
      SwitchCompat switchTrafficAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (switchTrafficAnnouncement == null) {
        break missingId;
      }

      id = R.id.switch_traffic_announcement_text;
      CustomTextView switchTrafficAnnouncementText = ViewBindings.findChildViewById(rootView, id);
      if (switchTrafficAnnouncementText == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      CustomToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.trafficAnnouncementContainer;
      BlurShadowLayout trafficAnnouncementContainer = ViewBindings.findChildViewById(rootView, id);
      if (trafficAnnouncementContainer == null) {
        break missingId;
      }

      id = R.id.trafficAnnouncementLabel;
      CustomTextView trafficAnnouncementLabel = ViewBindings.findChildViewById(rootView, id);
      if (trafficAnnouncementLabel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentRadioTunerSettingsSubsectionBinding((LinearLayout) rootView,
          alternativeFrequencyNoteContainer, alternativeFrequencyNoteLabel,
          newsAnnouncementContainer, newsAnnouncementLabel, sourceHandoverContainer,
          sourceHandoverLabel, switchAlternativeFrequencyNotification,
          switchAlternativeFrequencyNotificationText, switchServiceAnnouncement,
          switchServiceAnnouncementText, switchSourceHandover, switchSourceHandoverText,
          switchTrafficAnnouncement, switchTrafficAnnouncementText, toolbarView,
          trafficAnnouncementContainer, trafficAnnouncementLabel);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, so the
    // message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind never yields a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
