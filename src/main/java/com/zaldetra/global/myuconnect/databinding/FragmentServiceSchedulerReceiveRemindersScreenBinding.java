package com.zaldetra.global.myuconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fca.myconnect.alfaromeo.iap.R;

/** Holds the views of R.layout.fragment_service_scheduler_receive_reminders_screen. */
public abstract class FragmentServiceSchedulerReceiveRemindersScreenBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reminderRecyclerView;

  @NonNull
  public final com.zaldetra.global.myuconnect.view.LocalizedButton ssrReceiveReminderBtn;

  protected FragmentServiceSchedulerReceiveRemindersScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView reminderRecyclerView, com.zaldetra.global.myuconnect.view.LocalizedButton ssrReceiveReminderBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reminderRecyclerView = reminderRecyclerView;
    this.ssrReceiveReminderBtn = ssrReceiveReminderBtn;
  }

  @NonNull
  public static FragmentServiceSchedulerReceiveRemindersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentServiceSchedulerReceiveRemindersScreenBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_receive_reminders_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentServiceSchedulerReceiveRemindersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentServiceSchedulerReceiveRemindersScreenBinding>inflateInternal(inflater, R.layout.fragment_service_scheduler_receive_reminders_screen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentServiceSchedulerReceiveRemindersScreenBinding bind(@NonNull View view) {
    return (FragmentServiceSchedulerReceiveRemindersScreenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_service_scheduler_receive_reminders_screen);
  }
}
