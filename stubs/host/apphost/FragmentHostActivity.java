/*
 * Part of the host (Robolectric): a plain screen of the app's kind (BaseActivity) that shows one
 * fragment named by class, with the given arguments, for fragments whose own hosting screen is
 * not in the build yet. The start command and the tests open it through intent().
 */
package apphost;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;

public class FragmentHostActivity extends BaseActivity {

    private static final String EXTRA_FRAGMENT = "apphost.fragment";
    private static final String EXTRA_ARGS = "apphost.args";

    public static Intent intent(Class<? extends Fragment> fragment, Bundle args) {
        return new Intent(AppHost.app(), FragmentHostActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getName())
                .putExtra(EXTRA_ARGS, args);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected CharSequence title() {
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Override
    protected void initViews() {
        Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                getIntent().getBundleExtra(EXTRA_ARGS));
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commit();
    }
}
