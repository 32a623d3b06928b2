// Stand-in for Forge's GuiScreenEvent: posted around screen work; InitGuiEvent.Post lets listeners add widgets.
package net.minecraftforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraftforge.eventbus.api.Event;

public class GuiScreenEvent extends Event {
    private final Screen gui;

    public GuiScreenEvent(Screen gui) {
        this.gui = gui;
    }

    public Screen getGui() {
        return gui;
    }

    public static class InitGuiEvent extends GuiScreenEvent {
        private final Consumer<Widget> add;

        public InitGuiEvent(Screen gui, Consumer<Widget> add) {
            super(gui);
            this.add = add;
        }

        /**
         * Widgets can only be added here, while Forge's event can also list and remove the
         * screen's widgets.
         */
        public void addWidget(Widget widget) {
            add.accept(widget);
        }

        /** Posted after the screen's own init. */
        public static class Post extends InitGuiEvent {
            public Post(Screen gui, Consumer<Widget> add) {
                super(gui, add);
            }
        }
    }
}
