// Stand-in for the side menu library's menu animation and its builder: open() opens the menu,
// close() closes it; the open and close buttons do the same. The menu starts open.
package com.yalantis.guillotine.animation;

import android.view.View;

import com.yalantis.guillotine.interfaces.GuillotineListener;

public class GuillotineAnimation {

    private final View menu;
    private final GuillotineListener listener;

    GuillotineAnimation(View menu, View closeButton, View openButton, GuillotineListener listener) {
        this.menu = menu;
        this.listener = listener;
        menu.setVisibility(View.VISIBLE);
        openButton.setOnClickListener(v -> open());
        closeButton.setOnClickListener(v -> close());
    }

    public void open() {
        menu.setVisibility(View.VISIBLE);
        listener.onGuillotineOpened();
    }

    public void close() {
        menu.setVisibility(View.GONE);
        listener.onGuillotineClosed();
    }

    /** (menu, close button, open button); build() gives the one menu object it builds. */
    public static class GuillotineBuilder {

        private final View menu;
        private final View closeButton;
        private final View openButton;
        private GuillotineListener listener;
        private GuillotineAnimation built;

        public GuillotineBuilder(View menu, View closeButton, View openButton) {
            this.menu = menu;
            this.closeButton = closeButton;
            this.openButton = openButton;
        }

        /** Animation delay: the menu here shows and hides without animating, so it is not used. */
        public GuillotineBuilder setStartDelay(long delay) {
            return this;
        }

        /** The toolbar only takes part in the animation, which is not done here. */
        public GuillotineBuilder setActionBarViewForAnimation(View toolbar) {
            return this;
        }

        public GuillotineBuilder setGuillotineListener(GuillotineListener listener) {
            this.listener = listener;
            return this;
        }

        public GuillotineAnimation build() {
            if (built == null) {
                built = new GuillotineAnimation(menu, closeButton, openButton, listener);
            }
            return built;
        }
    }
}
