package li.vin.my.app.presenter;

/* synthetic */ class CreateAccountConfPresenter$1 {
}
