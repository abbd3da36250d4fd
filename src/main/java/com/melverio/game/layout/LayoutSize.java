package com.melverio.game.layout;

/**
 * A view's box designed for one screen, scaled to Screen.CURRENT_SCREEN: left and width by the
 * width ratio, top and height by the height ratio.
 */
public class LayoutSize {

	private final int _left;
	private final int _top;
	private final int _width;
	private final int _height;

	public LayoutSize(Data data) {
		float scaleX = (float) Screen.CURRENT_SCREEN.getWidth() / data.screen.getWidth();
		float scaleY = (float) Screen.CURRENT_SCREEN.getHeight() / data.screen.getHeight();
		_left = (int) (data.left * scaleX);
		_top = (int) (data.top * scaleY);
		_width = (int) (data.width * scaleX);
		_height = (int) (data.height * scaleY);
	}

	public int getLeft() {
		return _left;
	}

	public int getTop() {
		return _top;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	/**
	 * A box in pixels of the given design screen, left and top measured from its top-left corner.
	 */
	public static class Data {
		final Screen screen;
		final int left;
		final int top;
		final int width;
		final int height;

		public Data(Screen screen, int left, int top, int width, int height) {
			this.screen = screen;
			this.left = left;
			this.top = top;
			this.width = width;
			this.height = height;
		}
	}
}
