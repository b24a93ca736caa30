package com.un.sdk;

public final class R {
	private R() {
	}
	public static final class attr {
		public static final int auth_play=0x7f03002b;
		public static final int end_last_frame=0x7f0300d7;
		public static final int gif_src=0x7f0300ff;
		public static final int play_count=0x7f03019a;
		private attr() {
		}
	}
	public static final class drawable {
		public static final int account_aq_tv_bg_selector=0x7f070093;
		public static final int aq_account_being_check=0x7f0700a9;
		public static final int aq_account_check_bg_blue=0x7f0700aa;
		public static final int aq_account_check_bg_gray=0x7f0700ab;
		public static final int aq_account_doing_check=0x7f0700ac;
		public static final int aq_account_done_check=0x7f0700ad;
		public static final int aq_dailog_bg_shape=0x7f0700c0;
		public static final int aq_network_progress_selector=0x7f0700c8;
		public static final int aq_sdk_back_arrow=0x7f0700ce;
		public static final int un_network_check_icon=0x7f07015c;
		private drawable() {
		}
	}
	public static final class id {
		public static final int account_center_network_page=0x7f080027;
		public static final int account_network_back=0x7f080028;
		public static final int account_network_copy=0x7f080029;
		public static final int account_network_head=0x7f08002a;
		public static final int account_network_result_text=0x7f08002b;
		public static final int account_network_start=0x7f08002c;
		public static final int account_network_state=0x7f08002d;
		public static final int account_network_text=0x7f08002e;
		public static final int account_network_title=0x7f08002f;
		private id() {
		}
	}
	public static final class layout {
		public static final int aq_dialog_account_network_test=0x7f0b0029;
		private layout() {
		}
	}
	public static final class string {
		public static final int account_center_network_check=0x7f0e0050;
		public static final int account_center_network_copy=0x7f0e0051;
		public static final int account_center_network_done=0x7f0e0052;
		public static final int account_center_network_start=0x7f0e0053;
		public static final int account_center_network_toast_check=0x7f0e0054;
		public static final int account_center_network_toast_copied=0x7f0e0055;
		public static final int account_center_network_toast_noIP=0x7f0e0056;
		public static final int account_center_network_wait=0x7f0e0057;
		private string() {
		}
	}
	public static final class style {
		public static final int Theme_Dialog_Custom=0x7f0f0192;
		private style() {
		}
	}
	public static final class styleable {
		/** Attributes that can be used with a GifImageView.
           @see #GifImageView_auth_play
           @see #GifImageView_end_last_frame
           @see #GifImageView_gif_src
           @see #GifImageView_play_count
         */
		public static final int[] GifImageView={
			0x7f03002b, 0x7f0300d7, 0x7f0300ff, 0x7f03019a
		};
		/**
          <p>This symbol is the offset where the {@link com.un.sdk.R.attr#auth_play}
          attribute's value can be found in the {@link #GifImageView} array.

          @attr name com.un.sdk:auth_play
        */
		public static final int GifImageView_auth_play=0;
		/**
          <p>This symbol is the offset where the {@link com.un.sdk.R.attr#end_last_frame}
          attribute's value can be found in the {@link #GifImageView} array.

          @attr name com.un.sdk:end_last_frame
        */
		public static final int GifImageView_end_last_frame=1;
		/**
          <p>This symbol is the offset where the {@link com.un.sdk.R.attr#gif_src}
          attribute's value can be found in the {@link #GifImageView} array.

          @attr name com.un.sdk:gif_src
        */
		public static final int GifImageView_gif_src=2;
		/**
          <p>This symbol is the offset where the {@link com.un.sdk.R.attr#play_count}
          attribute's value can be found in the {@link #GifImageView} array.

          @attr name com.un.sdk:play_count
        */
		public static final int GifImageView_play_count=3;
		private styleable() {
		}
	}
}
