package app.ui;

public abstract class BaseIbanActivity extends BaseActivity {
}
