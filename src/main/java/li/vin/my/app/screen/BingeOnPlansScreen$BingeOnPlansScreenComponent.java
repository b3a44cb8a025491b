/*
 * A per-screen component contract whose one method injects dependencies into a BingeOnPlansView.
 */
package li.vin.my.app.screen;

import li.vin.appcore.mortarflow.scope.PerScreen;
import li.vin.my.app.view.BingeOnPlansView;

@PerScreen
public interface BingeOnPlansScreen$BingeOnPlansScreenComponent {
	void inject(BingeOnPlansView view);
}
