package ir.tapsell.plus;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ActivityContextListener implements OnContextAvailableListener {

  // Forwards the context-available callback to the owning activity.
  public final int kind;
  public final ComponentActivity activity;

  public ActivityContextListener(ComponentActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    switch (this.kind) {
      default:
        FragmentActivity.c((FragmentActivity) this.activity, context);
        return;
      case 0:
        ComponentActivity.a(this.activity, context);
        return;
    }
  }
}
