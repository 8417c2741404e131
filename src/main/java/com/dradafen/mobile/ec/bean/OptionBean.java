package com.dradafen.mobile.ec.bean;

import android.graphics.drawable.Drawable;

/**
 * the bean info of an option item
 */
public class OptionBean {

	/** the footer state up */
	public static final int UP_STATE = 0;
	/** the footer state middle */
	public static final int MID_STATE = 1;
	/** the footer state down */
	public static final int DOWN_STATE = 2;
	/** the footer state single */
	public static final int SINGLE_STATE = 3;

	/** to hide the chevron */
	public static final int HIDE_CHEVRON = 0;
	/** to show the chevron */
	public static final int SHOW_CHEVRON = 1;

	/** the item left drawable */
	private int mLeftDrawable = -1;
	/** the item title color */
	private int mTitleColor = -1;
	/** the item right footer color */
	private int mRightFooterColor = -1;
	/** the item content color */
	private int mContentColor = -1;
	/** whether to show the arrow */
	private boolean showArrow = false;
    /**whether to remain the arrow position*/
    private boolean holdArrowPosition = false;
	/** the arrow drawable */
	private Drawable arrowRes = null;
	/** the arrow color */
	private int arrowColor = -1;
	/** the item tag */
	private int tag;
	/** the item title */
	private String title;
	/** the item sub left title */
	private String mSubLeftTitle;
	/** the item right footer */
	private String mRightFooter;
	/** the item content */
	private String mContent;
	/** the item count or percentage */
	private String mItemCount;
	/** item can show state,eg: up mid down... */
	private int state;
	/** the item title text size*/
	private float mTitleSize = -1;
	/** the item content text size*/
	private float mContentSize = -1;

	/**
	 * Build OptionBean use {@link OptionBeanBuilder}.
	 */
	public static class OptionBeanBuilder {
		/**
		 * Holds the values collected so far. Each create() call copies the current values, so one
		 * builder can make several beans and later setter calls do not change beans already built.
		 */
		public Param P;

		/**
		 * Constructor of {@link OptionBeanBuilder}
		 */
		public OptionBeanBuilder() {
			// Every builder starts from the same defaults as OptionBean: -1 for the drawable, the
			// colors and the text sizes, 0 for tag and state, and false for both arrow flags.
			P = new Param();
		}

		/**
		 * return a built option bean
		 * 
		 * @return built option bean
		 */
		public OptionBean create() {

			// Every Param field has to be copied below. A field added to Param without a matching
			// setter call here is silently dropped from the built bean.
			OptionBean optionBean = new OptionBean();

			optionBean.setmLeftDrawable(P.mLeftDrawable);

			// A String argument reaches this title text. A numeric argument to setTitle goes to
			// the float overload and sets titleSize instead.
			optionBean.setmTitle(P.mTitle);

			optionBean.setTitleColor(P.titleColor);

			optionBean.setmSubLeftTitle(P.mSubLeftTitle);

			optionBean.setmRightFooter(P.mRightFooter);

			optionBean.setmRightFooterColor(P.rightFooterColor);

			optionBean.setmContent(P.mContent);

			optionBean.setmContentColor(P.contentColor);

			optionBean.setmItemCount(P.mItemCount);

			// The state is not checked. An unset state stays 0, which equals UP_STATE, so unset
			// and UP_STATE look the same to readers.
			optionBean.setState(P.state);

            // The boolean goes into showArrow. The HIDE_CHEVRON and SHOW_CHEVRON ints are not used
            // on this path.
            optionBean.setChevron(P.chevron);

			optionBean.setHoldArrowPosition(P.isHoldArrowPosition);

            // The Drawable is passed by reference, so every bean created from this builder shares
            // the same instance.
            optionBean.setArrowRes(P.arrowDrawable);

            optionBean.setArrowColor(P.arrowColor);

            optionBean.setTag(P.tag);

			optionBean.setTitleSize(P.titleSize);

			optionBean.setContentSize(P.contentSize);

			return optionBean;

		}

		/**
		 * class param
		 *
		 */
		private class Param {
			/** the item left drawable */
			private int mLeftDrawable = -1;
			/** the item title color */
			private int titleColor = -1;
			/** the item content color */
			private int contentColor = -1;
			/** the item right footer color */
			private int rightFooterColor = -1;
			/** the arrow drawable */
			private Drawable arrowDrawable = null;
			/** the arrow color */
			private int arrowColor = -1;
			/** the item tag */
			private int tag;
			/** the item title */
			private String mTitle;
			/** the item sub left title */
			private String mSubLeftTitle;
			/** the item right footer */
			private String mRightFooter;
			/** the item content */
			private String mContent;
			/** the item count or percentage */
			private String mItemCount;
			/** item can show state,eg: up mid down... */
			private int state;
			/** whether to show the arrow */
			private boolean chevron;
			/** whether to remain the arrow position*/
			private boolean isHoldArrowPosition;
			/** the item title size*/
			private float titleSize = -1;
			/** the item content size*/
			private float contentSize = -1;
		}

		/**
		 * set left drawable of item
		 * 
		 * @param leftDrawable - left drawable
		 * @return self
		 */
		public OptionBeanBuilder setLeftDrawable(int leftDrawable) {
			P.mLeftDrawable = leftDrawable;
			return this;
		}

		/**
		 * set content title of item
		 * 
		 * @param title - title
		 * @return self
		 */
		public OptionBeanBuilder setTitle(String title) {
			P.mTitle = title;
			return this;
		}

		/**
		 * set title text size of item.
		 *
		 * @param titleSize - the size of option item title
		 */
		public OptionBeanBuilder setTitle(float titleSize) {
			// Overload of setTitle that sets titleSize, just like setTitleSize. An int such as
			// setTitle(16) widens to float and lands here, not on the String title.
			P.titleSize = titleSize;
			return this;
		}

		/**
		 * set the sub title of item
		 * 
		 * @param subLeftTitle - the sub title on the right of left drawable
		 * @return self
		 */
		public OptionBeanBuilder setSubLeftTitle(String subLeftTitle) {
			P.mSubLeftTitle = subLeftTitle;
			return this;
		}

		/**
		 * set the right footer title of item
		 * 
		 * @param rightFooter - the right footer title
		 * @return self
		 */
		public OptionBeanBuilder setRightFooter(String rightFooter) {
			P.mRightFooter = rightFooter;
			return this;
		}

		/**
		 * set the content of item
		 * 
		 * @param content - the sub content
		 * @return self
		 */
		public OptionBeanBuilder setContent(String content) {
			P.mContent = content;
			return this;
		}

		/**
		 * set the content color of item
		 * 
		 * @param contentColor - the content color
		 * @return self
		 */

		public OptionBeanBuilder setContentColor(int contentColor) {
			P.contentColor = contentColor;
			return this;
		}

		/**
		 * set the right footer color of item
		 * 
		 * @param rightFooterColor - the right footer color
		 * @return self
		 */
		public OptionBeanBuilder setRightFooterColor(int rightFooterColor) {
			P.rightFooterColor = rightFooterColor;
			return this;
		}

		/**
		 * set the title color of view.
		 * 
		 * @param titleColor - the title color
		 * @return self
		 */
		public OptionBeanBuilder setTitleColor(int titleColor) {
			P.titleColor = titleColor;
			return this;
		}

		/**
		 * set the item count or percentage of item
		 * 
		 * @param itemCount - the item count or percentage
		 * @return self
		 */
		public OptionBeanBuilder setItemCount(String itemCount) {
			P.mItemCount = itemCount;
			return this;
		}

		/**
		 * set the state of item
		 * 
		 * @param state - 
		 * @return self
		 */
		public OptionBeanBuilder setState(int state) {
			// Expected to be one of UP_STATE, MID_STATE, DOWN_STATE or SINGLE_STATE. No other
			// value is rejected.
			P.state = state;
			return this;
		}

		/**
		 * @param showChevron - whether to chow chevron
		 */
		public OptionBeanBuilder setChevron(boolean showChevron) {
			P.chevron = showChevron;
			return this;
		}

		/**
		 * @param holdArrowPositon - whether the arrow remain the same positon
		 */
		public OptionBeanBuilder setArrowHoldPositon(boolean holdArrowPositon) {
			// Stored apart from the chevron flag. Setting one never changes the other.
			P.isHoldArrowPosition = holdArrowPositon;
			return this;
		}

		/**
		 * @param arrow - the resource of arrow
		 */
		public OptionBeanBuilder setArrowDrawable(Drawable arrow) {
			P.arrowDrawable = arrow;
			return this;
		}

		/**
		 * @param arrowColor - the color of arrow
		 */
		public OptionBeanBuilder setArrowColor(int arrowColor) {
			P.arrowColor = arrowColor;
			return this;
		}

		/**
		 *
		 * @param tag -  item tag
		 * @return
		 */
		public OptionBeanBuilder setTag(int tag) {
			P.tag = tag;
			return this;
		}

		/**
		 * set title text size of item.
		 *
		 * @param titleSize - the size of option item title
		 */
		public OptionBeanBuilder setTitleSize(float titleSize) {
			P.titleSize= titleSize;
			return this;
		}

		/**
		 * set content text size of item.
		 *
		 * @param contentSize - the size of option item content
		 */
		public OptionBeanBuilder setContentSize(float contentSize) {
			P.contentSize = contentSize;
			return this;
		}
	}

	/**
	 * @return the chevron
	 */
	public boolean getChevron() {
		// Reads showArrow, the field that setChevron writes.
		return showArrow;
	}

	/**
	 * @param mLeftDrawable
	 *            - the resource of left
	 */
	public void setmLeftDrawable(int mLeftDrawable) {
		// Readers get this value back through getmFrontDrawable. There is no getmLeftDrawable.
		this.mLeftDrawable = mLeftDrawable;
	}

	/**
	 * @param mTitle
	 *            - the title
	 */
	public void setmTitle(String mTitle) {
		// Writes the field named title, which getmTitle reads.
		this.title = mTitle;
	}

	/**
	 * @param mSubLeftTitle
	 *            - the sub left title
	 */
	public void setmSubLeftTitle(String mSubLeftTitle) {
		this.mSubLeftTitle = mSubLeftTitle;
	}

	/**
	 * @param mRightFooter
	 *            - the right footer
	 */
	public void setmRightFooter(String mRightFooter) {
		this.mRightFooter = mRightFooter;
	}

	/**
	 *
	 * @return the color of the right footer
	 */
	public int getmRightFooterColor() {
		// Colors keep -1 until set. Since -1 is also opaque white as an ARGB int, a reader cannot
		// tell unset from white.
		return mRightFooterColor;
	}

	public void setmRightFooterColor(int mRightFooterColor ) {
		this.mRightFooterColor = mRightFooterColor;
	}
	/**
	 *
     * @return the color of the content
	 */
	public int getmContentColor() {
		return mContentColor;
	}

	public void setmContentColor(int mContentColor) {
		this.mContentColor = mContentColor;
	}

	/**
	 *
	 * @param mTitleColor - the color of the title
	 */
	public void setTitleColor(int mTitleColor) {
		this.mTitleColor = mTitleColor;
	}

	/**
	 * @param mContent
	 *            - the content
	 */
	public void setmContent(String mContent) {
		this.mContent = mContent;
	}

	/**
	 * @param mItemCount
	 *            - the item count
	 */
	public void setmItemCount(String mItemCount) {
		this.mItemCount = mItemCount;
	}

	/**
	 * @param state
	 *            the state to set
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * @param chevron
	 *            the chevron to set
	 */
    public void setChevron(boolean chevron) {
        // Maps the chevron flag onto showArrow.
        this.showArrow = chevron;
    }

	/**
	 * @return  the holdArrowPosition
     */
	public boolean isHoldArrowPosition() {
		return holdArrowPosition;
	}

	/**
	 * @param holdArrowPosition - whether the arrow need hold the same position
	 */
	public void setHoldArrowPosition(boolean holdArrowPosition) {
		this.holdArrowPosition = holdArrowPosition;
	}

	/**
	 * @return the arrowRes
     */
	public Drawable getArrowRes() {
		return arrowRes;
	}

	/**
	 *
	 * @param arrowRes - the arrow resource
	 */
	public void setArrowRes(Drawable arrowRes) {
		this.arrowRes = arrowRes;
	}

	/**
	 * @return the option tag
     */
	public int getTag() {
		return tag;
	}

	/**
	 * @param tag - the option tag
     */
	public void setTag(int tag) {
		this.tag = tag;
	}

	/**
	 * @return the state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @return the mItemCount
	 */
	public String getmItemCount() {
		return mItemCount;
	}

	/**
	 * @return the mFrontDrawable
	 */
	public int getmFrontDrawable() {
		return mLeftDrawable;
	}

	/**
	 * @return the mTitle
	 */
	public String getmTitle() {
		return title;
	}

	/**
	 * @return the mSubLeftTitle
	 */
	public String getmSubLeftTitle() {
		return mSubLeftTitle;
	}

	/**
	 * @return the mRightFooter
	 */
	public String getmRightFooter() {
		return mRightFooter;
	}

	/**
	 *
	 * @return the color of option title
	 */
	public int getTitleColor() {
		return mTitleColor;
	}

	/**
	 * @return the mContent
	 */
	public String getmContent() {
		return mContent;
	}

	/**
	 * get arrow color
	 * @return the arrow color
     */
	public int getArrowColor() {
		return arrowColor;
	}

	/**
	 * set the arrow color
	 */
	public void setArrowColor(int arrowColor) {
		this.arrowColor = arrowColor;
	}

	/**
	 * get the option item title text size
	 * @return the textsize of title
     */
	public float getTitleSize() {
		// -1 means no size was given. A reader seeing it has to fall back to its own default.
		return mTitleSize;
	}

	/**
	 * set the text size of the title
	 * @param titleSize - title text size
     */
	public void setTitleSize(float titleSize) {
		this.mTitleSize = titleSize;
	}

	/**
	 * get the option item content text size
	 * @return the textsize of content
	 */
	public float getContentSize() {
		return mContentSize;
	}

	/**
	 * set the text size of the content
	 * @param contentSize - content text size
	 */
	public void setContentSize(float contentSize) {
		this.mContentSize = contentSize;
	}
}
