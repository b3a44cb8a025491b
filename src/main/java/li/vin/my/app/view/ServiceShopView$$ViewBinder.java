/*
 * Connects a ServiceShopView to its inflated layout. bind finds each of 25 required children by
 * resource id in source and stores it in the matching field; unbind sets those same 25 fields back
 * to null. No listeners are attached here, so the binder only hands over references. The target's
 * fields are null until bind has run and again after unbind.
 */
package li.vin.my.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class ServiceShopView$$ViewBinder<T extends ServiceShopView> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type, inferred from the assignment; a
    // view of a different type fails with a message naming the field. If any of the 25 ids is
    // missing from source, bind stops at that lookup and the fields assigned before it remain set.
    view = finder.findRequiredView(source, 2131559069, "field 'vehicleTitle'");
    target.vehicleTitle = finder.castView(view, 2131559069, "field 'vehicleTitle'");
    view = finder.findRequiredView(source, 2131559070, "field 'driverScore'");
    target.driverScore = finder.castView(view, 2131559070, "field 'driverScore'");
    view = finder.findRequiredView(source, 2131559078, "field 'dtcLabel'");
    target.dtcLabel = finder.castView(view, 2131559078, "field 'dtcLabel'");
    view = finder.findRequiredView(source, 2131559079, "field 'dtcContainer'");
    target.dtcContainer = finder.castView(view, 2131559079, "field 'dtcContainer'");
    view = finder.findRequiredView(source, 2131559071, "field 'recentDtcErrs'");
    target.recentDtcErrs = finder.castView(view, 2131559071, "field 'recentDtcErrs'");
    view = finder.findRequiredView(source, 2131559072, "field 'milesTracked'");
    target.milesTracked = finder.castView(view, 2131559072, "field 'milesTracked'");
    view = finder.findRequiredView(source, 2131559073, "field 'milesTrackedLabel'");
    target.milesTrackedLabel = finder.castView(view, 2131559073, "field 'milesTrackedLabel'");
    // The radio group and its three buttons are bound as four separate fields, so the buttons can
    // be reached directly without searching the group.
    view = finder.findRequiredView(source, 2131559074, "field 'historyGroup'");
    target.historyGroup = finder.castView(view, 2131559074, "field 'historyGroup'");
    view = finder.findRequiredView(source, 2131559075, "field 'historyThirty'");
    target.historyThirty = finder.castView(view, 2131559075, "field 'historyThirty'");
    view = finder.findRequiredView(source, 2131559076, "field 'historySixty'");
    target.historySixty = finder.castView(view, 2131559076, "field 'historySixty'");
    view = finder.findRequiredView(source, 2131559077, "field 'historyNinety'");
    target.historyNinety = finder.castView(view, 2131559077, "field 'historyNinety'");
    view = finder.findRequiredView(source, 2131559406, "field 'hardBrakes'");
    target.hardBrakes = finder.castView(view, 2131559406, "field 'hardBrakes'");
    view = finder.findRequiredView(source, 2131559407, "field 'hardAccels'");
    target.hardAccels = finder.castView(view, 2131559407, "field 'hardAccels'");
    view = finder.findRequiredView(source, 2131559408, "field 'maxTripSpeed'");
    target.maxTripSpeed = finder.castView(view, 2131559408, "field 'maxTripSpeed'");
    view = finder.findRequiredView(source, 2131559409, "field 'avgSpeed'");
    target.avgSpeed = finder.castView(view, 2131559409, "field 'avgSpeed'");
    view = finder.findRequiredView(source, 2131559410, "field 'avgMpg'");
    target.avgMpg = finder.castView(view, 2131559410, "field 'avgMpg'");
    view = finder.findRequiredView(source, 2131559411, "field 'avgMpgLabel'");
    target.avgMpgLabel = finder.castView(view, 2131559411, "field 'avgMpgLabel'");
    view = finder.findRequiredView(source, 2131559412, "field 'maxMpg'");
    target.maxMpg = finder.castView(view, 2131559412, "field 'maxMpg'");
    view = finder.findRequiredView(source, 2131559413, "field 'maxMpgLabel'");
    target.maxMpgLabel = finder.castView(view, 2131559413, "field 'maxMpgLabel'");
    view = finder.findRequiredView(source, 2131559414, "field 'fuelUsed'");
    target.fuelUsed = finder.castView(view, 2131559414, "field 'fuelUsed'");
    view = finder.findRequiredView(source, 2131559415, "field 'fuelUsedLabel'");
    target.fuelUsedLabel = finder.castView(view, 2131559415, "field 'fuelUsedLabel'");
    view = finder.findRequiredView(source, 2131559416, "field 'milesTraveled'");
    target.milesTraveled = finder.castView(view, 2131559416, "field 'milesTraveled'");
    view = finder.findRequiredView(source, 2131559417, "field 'milesTraveledLabel'");
    target.milesTraveledLabel = finder.castView(view, 2131559417, "field 'milesTraveledLabel'");
    // mpgLoadChart must be a LineChart in the layout or the cast fails; the chart is bound before
    // its label, the reverse of their declaration order in ServiceShopView.
    view = finder.findRequiredView(source, 2131558697, "field 'mpgLoadChart'");
    target.mpgLoadChart = finder.castView(view, 2131558697, "field 'mpgLoadChart'");
    view = finder.findRequiredView(source, 2131558696, "field 'mpgLoadChartLabel'");
    target.mpgLoadChartLabel = finder.castView(view, 2131558696, "field 'mpgLoadChartLabel'");
  }

  @Override
  public void unbind(T target) {
    // Clears every reference set by bind; the widgets' own state, such as a checked radio button
    // or chart data, is left as it was.
    target.vehicleTitle = null;
    target.driverScore = null;
    target.dtcLabel = null;
    target.dtcContainer = null;
    target.recentDtcErrs = null;
    target.milesTracked = null;
    target.milesTrackedLabel = null;
    target.historyGroup = null;
    target.historyThirty = null;
    target.historySixty = null;
    target.historyNinety = null;
    target.hardBrakes = null;
    target.hardAccels = null;
    target.maxTripSpeed = null;
    target.avgSpeed = null;
    target.avgMpg = null;
    target.avgMpgLabel = null;
    target.maxMpg = null;
    target.maxMpgLabel = null;
    target.fuelUsed = null;
    target.fuelUsedLabel = null;
    target.milesTraveled = null;
    target.milesTraveledLabel = null;
    target.mpgLoadChart = null;
    target.mpgLoadChartLabel = null;
  }
}
