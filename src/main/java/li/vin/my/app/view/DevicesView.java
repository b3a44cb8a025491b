/*
 * Hosts the device list: the view binder fills the two card containers, onCreate injects the
 * presenter from the devices screen component, and taps on the add view go to the presenter along
 * with this view. The getters give callers both containers, and createGatingDeletionDialog builds
 * a one-button alert.
 */
package li.vin.my.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.OnClick;

import li.vin.appcore.dagger.DaggerService;
import li.vin.appcore.screenview.ScrollViewScreenView;
import li.vin.my.app.R;
import li.vin.my.app.presenter.DevicesPresenter;
import li.vin.my.app.screen.DevicesScreen;

/**
 * The device list: the presenter fills the card container with one card per device and shows its
 * loader over the outer container.
 */
public class DevicesView extends ScrollViewScreenView<DevicesView, DevicesPresenter> {

  /**
   * Null before onCreate, and onDeviceAddClick dereferences it, so a tap before injection would
   * throw.
   */
  @Inject DevicesPresenter presenter;

  @Bind(R.id.devices_card_container_outer) ViewGroup cardContainerOuter;
  @Bind(R.id.devices_card_container) LinearLayout cardContainer;

  @OnClick(R.id.devices_add) void onDeviceAddClick() {presenter.onDeviceAddClick(this);}

  public DevicesView(Context context, AttributeSet attrs) {super(context, attrs);}

  @Override public boolean isButtery() {
    return !isInEditMode();
  }

  @Override @Nullable public DevicesPresenter getPresenter() {
    return presenter;
  }

  @Override public void onCreate(@NonNull Context context) {
    super.onCreate(context);
    ((DevicesScreen.DevicesScreenComponent) DaggerService.getDaggerComponent(context)).inject(this);
  }

  /**
   * Typed as ViewGroup though the field is a LinearLayout, so callers rely only on the group API.
   */
  public ViewGroup getCardContainer() {return cardContainer;}
  public ViewGroup getCardContainerOuter() {return cardContainerOuter;}

  /**
   * A dialog telling that deletion goes through an outside page; its one button dismisses it and
   * runs onButton.
   */
  public Dialog createGatingDeletionDialog(String title, String description, String button,
                                           final Runnable onButton) {
    // The dialog is only built here, and the caller must show it; its positive button runs
    // onButton, and AlertDialog also dismisses the dialog on that press.
    return new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(button, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            onButton.run();
          }
        })
        .create();
  }
}
