/*
 * Deferred task that builds the info dialog from the captured bullets and legal HTML and shows it,
 * but only while the presenter still has a view; with no view it does nothing.
 */
package li.vin.my.app.presenter;

import li.vin.my.app.view.BingeOnPlansView;
import li.vin.my.app.view.Lab468Bullet;

class BingeOnPlansPresenter$14 implements Runnable {
    final BingeOnPlansPresenter presenter;
    final Lab468Bullet.BulletInfo[] bullets;
    final String htmlLegal;


    BingeOnPlansPresenter$14(BingeOnPlansPresenter bingeOnPlansPresenter, Lab468Bullet.BulletInfo[] bulletInfoArr, String str) {
        this.presenter = bingeOnPlansPresenter;
        this.bullets = bulletInfoArr;
        this.htmlLegal = str;
    }


    @Override
    public void run() {
        if (this.presenter.hasView()) {
            ((BingeOnPlansView) this.presenter.getView()).createTmoInfoDialog(this.bullets, this.htmlLegal).show();
        }
    }
}
