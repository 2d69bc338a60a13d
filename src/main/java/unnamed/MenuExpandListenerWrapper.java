package unnamed;

import android.view.MenuItem;

public final class MenuExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final MenuItemWrapper wrapper;
    public final MenuItem.OnActionExpandListener delegate;

    public MenuExpandListenerWrapper(MenuItemWrapper wrapper, MenuItem.OnActionExpandListener delegate) {
        this.wrapper = wrapper;
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        return this.delegate.onMenuItemActionCollapse(this.wrapper.getWrappedItem(menuItem));
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        return this.delegate.onMenuItemActionExpand(this.wrapper.getWrappedItem(menuItem));
    }
}
