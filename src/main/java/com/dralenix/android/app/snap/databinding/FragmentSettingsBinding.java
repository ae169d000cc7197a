/*
 * Binds the settings screen layout, R.layout.fragment_settings, to typed fields. inflate builds
 * the tree and passes its root to bind. bind resolves each required child by id in a fixed order
 * and hands all of them to the private constructor. Seventeen of the fields share the
 * SettingsItemRow type, and the root is a ConstraintLayout reached through getRoot. One entry,
 * loadingBroadcast, is not a view but a nested ViewAccountLoadingBinding built from the view found
 * at its id. Either every lookup succeeds and an instance is returned, or an exception is thrown
 * naming the first missing id.
 */
package com.dralenix.android.app.snap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dralenix.android.app.snap.R;
import com.dralenix.android.app.snap.ui.settings.SettingsItemRow;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts the supplied root to that type. Callers
   * reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every row field has the same SettingsItemRow type, so binding checks only that a view is
   * present. Which row is which depends solely on the id each one is matched to in bind.
   */
  @NonNull
  public final SettingsItemRow itemAccountLink;

  @NonNull
  public final SettingsItemRow itemBroadcastMessages;

  @NonNull
  public final SettingsItemRow itemCardCancelAndReplacement;

  @NonNull
  public final SettingsItemRow itemChangeEmail;

  @NonNull
  public final SettingsItemRow itemChangePassword;

  @NonNull
  public final SettingsItemRow itemCustomerSupport;

  @NonNull
  public final SettingsItemRow itemDepositSchedule;

  @NonNull
  public final SettingsItemRow itemFaq;

  @NonNull
  public final SettingsItemRow itemGoogleWallet;

  @NonNull
  public final SettingsItemRow itemLocations;

  @NonNull
  public final SettingsItemRow itemLocationsPdf;

  @NonNull
  public final SettingsItemRow itemLogOut;

  @NonNull
  public final SettingsItemRow itemNewMessages;

  @NonNull
  public final SettingsItemRow itemNotifications;

  @NonNull
  public final SettingsItemRow itemPinManagement;

  @NonNull
  public final SettingsItemRow itemStatements;

  @NonNull
  public final SettingsItemRow itemViewDsnap;

  @NonNull
  public final LinearLayout linearAccounts;

  /**
   * Holds a nested binding wrapped around the view found at loading_broadcast, rather than a plain
   * view. Callers reach that part of the screen through ViewAccountLoadingBinding's fields.
   */
  @NonNull
  public final ViewAccountLoadingBinding loadingBroadcast;

  @NonNull
  public final ScrollView scrollViewSettings;

  /**
   * Declared as a plain View, so any view type at status_bar_color is accepted. It is checked only
   * for presence.
   */
  @NonNull
  public final View statusBarColor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAccountSelection;

  @NonNull
  public final TextView txtManageCardMenuHeader;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final TextView version;

  /**
   * Called only from bind, after all twenty-six lookups have passed. The argument order must match
   * this parameter list. Because most neighbouring parameters share a type, swapping two
   * SettingsItemRow arguments still compiles but wires the wrong rows to the fields.
   */
  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsItemRow itemAccountLink, @NonNull SettingsItemRow itemBroadcastMessages,
      @NonNull SettingsItemRow itemCardCancelAndReplacement,
      @NonNull SettingsItemRow itemChangeEmail, @NonNull SettingsItemRow itemChangePassword,
      @NonNull SettingsItemRow itemCustomerSupport, @NonNull SettingsItemRow itemDepositSchedule,
      @NonNull SettingsItemRow itemFaq, @NonNull SettingsItemRow itemGoogleWallet,
      @NonNull SettingsItemRow itemLocations, @NonNull SettingsItemRow itemLocationsPdf,
      @NonNull SettingsItemRow itemLogOut, @NonNull SettingsItemRow itemNewMessages,
      @NonNull SettingsItemRow itemNotifications, @NonNull SettingsItemRow itemPinManagement,
      @NonNull SettingsItemRow itemStatements, @NonNull SettingsItemRow itemViewDsnap,
      @NonNull LinearLayout linearAccounts, @NonNull ViewAccountLoadingBinding loadingBroadcast,
      @NonNull ScrollView scrollViewSettings, @NonNull View statusBarColor,
      @NonNull Toolbar toolbar, @NonNull TextView txtAccountSelection,
      @NonNull TextView txtManageCardMenuHeader, @NonNull TextView txtToolbarTitle,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.itemAccountLink = itemAccountLink;
    this.itemBroadcastMessages = itemBroadcastMessages;
    this.itemCardCancelAndReplacement = itemCardCancelAndReplacement;
    this.itemChangeEmail = itemChangeEmail;
    this.itemChangePassword = itemChangePassword;
    this.itemCustomerSupport = itemCustomerSupport;
    this.itemDepositSchedule = itemDepositSchedule;
    this.itemFaq = itemFaq;
    this.itemGoogleWallet = itemGoogleWallet;
    this.itemLocations = itemLocations;
    this.itemLocationsPdf = itemLocationsPdf;
    this.itemLogOut = itemLogOut;
    this.itemNewMessages = itemNewMessages;
    this.itemNotifications = itemNotifications;
    this.itemPinManagement = itemPinManagement;
    this.itemStatements = itemStatements;
    this.itemViewDsnap = itemViewDsnap;
    this.linearAccounts = linearAccounts;
    this.loadingBroadcast = loadingBroadcast;
    this.scrollViewSettings = scrollViewSettings;
    this.statusBarColor = statusBarColor;
    this.toolbar = toolbar;
    this.txtAccountSelection = txtAccountSelection;
    this.txtManageCardMenuHeader = txtManageCardMenuHeader;
    this.txtToolbarTitle = txtToolbarTitle;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params come from a container and nothing is attached.
   * The caller must place getRoot itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to shape the root's layout params; attachment is
    // done separately below. Calling this with attachToParent true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already contains this layout's views. The root must be a
   * ConstraintLayout, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every break skips construction and lands on the error path, with id still set to the lookup
    // that failed. The return at the bottom is the block's only normal exit.
    missingId: {
      id = R.id.item_account_link;
      // Each lookup's result is cast to the declared variable type. A view of the wrong kind at
      // this id therefore throws ClassCastException before the null check is reached.
      SettingsItemRow itemAccountLink = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountLink == null) {
        break missingId;
      }

      id = R.id.item_broadcast_messages;
      SettingsItemRow itemBroadcastMessages = ViewBindings.findChildViewById(rootView, id);
      if (itemBroadcastMessages == null) {
        break missingId;
      }

      id = R.id.item_card_cancel_and_replacement;
      SettingsItemRow itemCardCancelAndReplacement = ViewBindings.findChildViewById(rootView, id);
      if (itemCardCancelAndReplacement == null) {
        break missingId;
      }

      id = R.id.item_change_email;
      SettingsItemRow itemChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemChangeEmail == null) {
        break missingId;
      }

      id = R.id.item_change_password;
      SettingsItemRow itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_customer_support;
      SettingsItemRow itemCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomerSupport == null) {
        break missingId;
      }

      id = R.id.item_deposit_schedule;
      SettingsItemRow itemDepositSchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemDepositSchedule == null) {
        break missingId;
      }

      id = R.id.item_faq;
      SettingsItemRow itemFaq = ViewBindings.findChildViewById(rootView, id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.item_google_wallet;
      SettingsItemRow itemGoogleWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemGoogleWallet == null) {
        break missingId;
      }

      id = R.id.item_locations;
      SettingsItemRow itemLocations = ViewBindings.findChildViewById(rootView, id);
      if (itemLocations == null) {
        break missingId;
      }

      id = R.id.item_locations_pdf;
      SettingsItemRow itemLocationsPdf = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationsPdf == null) {
        break missingId;
      }

      id = R.id.item_log_out;
      SettingsItemRow itemLogOut = ViewBindings.findChildViewById(rootView, id);
      if (itemLogOut == null) {
        break missingId;
      }

      id = R.id.item_new_messages;
      SettingsItemRow itemNewMessages = ViewBindings.findChildViewById(rootView, id);
      if (itemNewMessages == null) {
        break missingId;
      }

      id = R.id.item_notifications;
      SettingsItemRow itemNotifications = ViewBindings.findChildViewById(rootView, id);
      if (itemNotifications == null) {
        break missingId;
      }

      id = R.id.item_pin_management;
      SettingsItemRow itemPinManagement = ViewBindings.findChildViewById(rootView, id);
      if (itemPinManagement == null) {
        break missingId;
      }

      id = R.id.item_statements;
      SettingsItemRow itemStatements = ViewBindings.findChildViewById(rootView, id);
      if (itemStatements == null) {
        break missingId;
      }

      id = R.id.item_view_dsnap;
      SettingsItemRow itemViewDsnap = ViewBindings.findChildViewById(rootView, id);
      if (itemViewDsnap == null) {
        break missingId;
      }

      id = R.id.linear_accounts;
      LinearLayout linearAccounts = ViewBindings.findChildViewById(rootView, id);
      if (linearAccounts == null) {
        break missingId;
      }

      id = R.id.loading_broadcast;
      // Fetched as a plain View because it is wrapped rather than stored directly. The null check
      // runs before the nested bind, so a missing view at this id is reported by this method under
      // the loading_broadcast name.
      View loadingBroadcastView = ViewBindings.findChildViewById(rootView, id);
      if (loadingBroadcastView == null) {
        break missingId;
      }
      // The nested bind resolves its own children. Any exception it throws propagates straight out
      // of this method and bypasses the missingId error path below.
      ViewAccountLoadingBinding loadingBroadcast = ViewAccountLoadingBinding.bind(loadingBroadcastView);

      id = R.id.scroll_view_settings;
      ScrollView scrollViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewSettings == null) {
        break missingId;
      }

      id = R.id.status_bar_color;
      View statusBarColor = ViewBindings.findChildViewById(rootView, id);
      if (statusBarColor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txt_account_selection;
      TextView txtAccountSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountSelection == null) {
        break missingId;
      }

      id = R.id.txt_manage_card_menu_header;
      TextView txtManageCardMenuHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtManageCardMenuHeader == null) {
        break missingId;
      }

      id = R.id.txt_toolbar_title;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((ConstraintLayout) rootView, itemAccountLink,
          itemBroadcastMessages, itemCardCancelAndReplacement, itemChangeEmail, itemChangePassword,
          itemCustomerSupport, itemDepositSchedule, itemFaq, itemGoogleWallet, itemLocations,
          itemLocationsPdf, itemLogOut, itemNewMessages, itemNotifications, itemPinManagement,
          itemStatements, itemViewDsnap, linearAccounts, loadingBroadcast, scrollViewSettings,
          statusBarColor, toolbar, txtAccountSelection, txtManageCardMenuHeader, txtToolbarTitle,
          version);
    }
    // Example: if item_google_wallet is the first absent view, id holds R.id.item_google_wallet.
    // The thrown message then ends with ":id/item_google_wallet" after the package prefix, which
    // identifies the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
