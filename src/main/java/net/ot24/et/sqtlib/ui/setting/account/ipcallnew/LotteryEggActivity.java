/*
 * Runs an egg-smashing lottery screen. onCreate finds the views, loads the animations and starts
 * an idle loop in which onAnimationEnd alternates the egg's float up/down with a slow up/down
 * rotation of the light, for as long as canHammer is true. Clicking the egg disables it, sends an
 * EggOpenRequest handled by LotteryEggCallback, and swings the hammer once. showResult swaps the
 * slow light for a spinning end light and plays the egg's frame animation, then posts a
 * LotteryEggHandlerRunnable on handler. resetEgg puts every view and flag back in its idle state
 * for another round, and showRetryButtons exposes the retry and exit buttons that lead there.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.EggOpenRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;

/**
 * 砸蛋抽奖界面
 */
public class LotteryEggActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener {
	private Context context = null;
	private Resources resources = null;
	private final int maxChances = 1;
	private ImageView closeImage;
	/**
	 * When false, onBackPressed ignores the Back key.
	 */
	boolean backEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery_egg);
		findViews();
		loadAnimations();
		startIdleAnimations();
		bindClicks();
		// Needs the views from findViews; it also binds the egg's click, so the egg reacts only
		// once this has run.
		readIntentExtras();
		showLastResult();
		bindCloseClick();
	}

	private void bindCloseClick() {
		closeImage.setOnClickListener(new LotteryEggCloseListener(this));
	}

	private void findViews() {
		// Application context, used by openRule to start the rule screen.
		context = this.getApplicationContext();
		resources = this.getResources();
		layout = findViewById(R.id.lottery_layout);
		closeImage = (ImageView) findViewById(R.id.lottery_close);
		eggImage = (ImageView) findViewById(R.id.lottery_image_egg);
		// The background must be a frame animation, because startEggExplode casts getBackground()
		// to AnimationDrawable.
		eggImage.setBackgroundResource(R.anim.anim_eggexplode);
		lightImage = (ImageView) findViewById(R.id.lottery_image_ligth);
		hammerImage = (ImageView) findViewById(R.id.lottery_image_hammer);
		lightEndImage = (ImageView) findViewById(R.id.lottery_image_ligth_end);
		exchangeButton = (Button) findViewById(R.id.lottery_button_exchange);
		pointText = (TextView) findViewById(R.id.lottery_text_point);
		ruleText = (TextView) findViewById(R.id.lottery_text_rule);
		ruleText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		lastResultText = (TextView) findViewById(R.id.lottery_text_last_result);
		resultText = (TextView) findViewById(R.id.lottery_text_result);
		noteText = (TextView) findViewById(R.id.lottery_text_note);
		exitButton = (Button) findViewById(R.id.lottery_button_exit);
		retryButton = (Button) findViewById(R.id.lottery_button_retry);
		textLayout = findViewById(R.id.lottery_text_layout);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		bindClicks();
		eggImage.setOnClickListener(this);
		// Reads the extras "freetimes", "integral" and "last"; showResultState uses only the first
		// two.
		showResultState(intent.getStringExtra("freetimes"), intent.getStringExtra("integral"),
				intent.getStringExtra("last"));
	}

	private void showLastResult() {
		String last = AppConfig.getEggLast();
		// An empty stored result makes the view INVISIBLE, not GONE, so the layout keeps its
		// space.
		if (StringUtils.isNotEmpty(last)) {
			lastResultText.setVisibility(View.VISIBLE);
			lastResultText.setText(last);
		} else {
			lastResultText.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Exit and retry get this activity as listener, so onClick sends them to finish() and
	 * resetEgg().
	 */
	final void showRetryButtons() {
		exitButton.setVisibility(Button.VISIBLE);
		retryButton.setVisibility(Button.VISIBLE);
		exitButton.setOnClickListener(this);
		retryButton.setOnClickListener(this);
	}

	final void bindClicks() {
		exchangeButton.setOnClickListener(this);
		pointText.setOnClickListener(this);
		ruleText.setOnClickListener(this);
	}

	private void loadAnimations() {
		floatUpAnim = AnimationUtils.loadAnimation(this, R.anim.float_up);
		floatDownAnim = AnimationUtils.loadAnimation(this, R.anim.float_down);
		lightRotateAnim = AnimationUtils.loadAnimation(this, R.anim.ligth_rotate);
		hammerRotateAnim = AnimationUtils.loadAnimation(this, R.anim.hammer_rotate);
		lightRotateSlowUpAnim = AnimationUtils.loadAnimation(this, R.anim.ligth_rotate_slow_up);
		lightRotateSlowDownAnim = AnimationUtils.loadAnimation(this, R.anim.ligth_rotate_slow_down);
		// A linear interpolator keeps the rotations at a constant speed, so back-to-back runs join
		// without easing pauses.
		LinearInterpolator interpolator = new LinearInterpolator();
		lightRotateSlowUpAnim.setInterpolator(interpolator);
		lightRotateSlowDownAnim.setInterpolator(interpolator);
		lightRotateAnim.setInterpolator(interpolator);
		// Only the two floats and the hammer report their end; the idle loop is driven by the
		// egg's float ending, not by the light.
		floatUpAnim.setAnimationListener(this);
		floatDownAnim.setAnimationListener(this);
		hammerRotateAnim.setAnimationListener(this);
	}

	private void startIdleAnimations() {
		// Starts the first half of the idle loop; onAnimationEnd then chains floatDown with the
		// slow-down light, then floatUp with slow-up, and so on.
		eggImage.startAnimation(floatUpAnim);
		lightImage.startAnimation(lightRotateSlowUpAnim);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 复写onClick
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.lottery_image_egg) {
			onEggClicked();
		} else if (id == R.id.lottery_text_rule) {
			openRule();
			// Stops a second tap from opening the rule screen twice; onResume makes it clickable
			// again.
			ruleText.setClickable(false);
		} else if (id == R.id.lottery_button_exit) {
			finish();
		} else if (id == R.id.lottery_button_exchange) {
			Intent intent = new Intent(this, RecommedTipActivity.class);
			startActivity(intent);
		} else if (id == R.id.lottery_button_retry) {
			resetEgg();
		}
	}

	private void onEggClicked() {
		// resetEgg makes the egg clickable again.
		eggImage.setClickable(false); // prevent clicking twice
		playEgg();
		lightFlag = true;
	}

	final void resetEgg() {
		eggImage.setVisibility(View.VISIBLE);
		// Clearing first sets the view's stored resource id to 0. setBackgroundResource skips an
		// id that is already set, so without this the next line would keep the played-out drawable
		// instead of loading a fresh one at frame 0.
		eggImage.setBackgroundDrawable(null);
		eggImage.setBackgroundResource(R.anim.anim_eggexplode);
		// showResult swapped the idle light for the spinning end light: the idle one comes back.
		lightEndImage.clearAnimation();
		lightEndImage.setVisibility(View.GONE);
		lightImage.setVisibility(View.VISIBLE);
		// The loop carries on past its first half only because canHammer is set to true a few
		// lines below, before any animation can end.
		startIdleAnimations();
		eggImage.setClickable(true);
		hammerImage.setVisibility(View.VISIBLE);
		textLayout.setVisibility(View.VISIBLE);
		// Lets startHammer swing again and lets onAnimationEnd keep the idle loop going.
		canHammer = true;
		layout.setBackgroundResource(R.drawable.bg_n);
		showLastResult();
		resultText.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		exitButton.setVisibility(View.GONE);
		// startEggExplode adds onto this value, so without the reset the second reveal would wait
		// for two explosions' worth of frames.
		explodeDuration = 0;
	}

	private void playEgg() {
		requestEgg("2");
		// The hammer starts at once, without waiting for the request's answer.
		startHammer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the controls that may have been left unclickable before another screen was
		// opened.
		ruleText.setClickable(true);
		exchangeButton.setClickable(true);
		// 刷新积分显示
		refreshPoints();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void openRule() {
		Intent intent = new Intent(context, LotteryRuleActivity.class);
		startActivity(intent);
	}

	private void showPoints(String points) {
		if (StringUtils.isEmpty(points)) {
			// An empty value is shown as "0".
			points = "0";
		}

		pointText.setText(points);

	}

	/**
	 * 显示免费次数和积分
	 */
	final void showResultState(String free, String points, String last) {
		// The free-times text wins; without it the lottery title string is shown.
		if (StringUtils.isNotEmpty(free)) {
			noteText.setText(free);
		} else {
			String title = resources.getString(R.string.lottery_title);
			noteText.setText(title);
		}
		if (StringUtils.isNotEmpty(points))
			pointText.setText(points);
		else
			pointText.setText("积分：0(0次)");
	}

	private void refreshPoints() {
		// Updates the display only when a stored integral exists; otherwise the value from the
		// intent extras stays.
		String points = AppConfig.getEggIntegral();
		if (StringUtils.isNotEmpty(points)) {
			showPoints(points);
		}
	}

	private TextView lastResultText;// 上次奖品
	TextView resultText;
	private TextView noteText;
	private TextView pointText;
	private TextView ruleText;
	private Button exchangeButton;
	private Button retryButton;
	private Button exitButton;
	private View textLayout;
	private View layout; // 背景图片
	ImageView eggImage;
	/**
	 * True while idle; startHammer clears it, which also ends the idle loop after its current
	 * half, and resetEgg sets it again.
	 */
	private boolean canHammer = true;
	/**
	 * Tells onAnimationEnd which half of the loop just played: true means the upward half.
	 */
	private boolean swingUp = true;
	private ImageView lightImage;
	private boolean lightFlag = true;
	private ImageView lightEndImage;
	private Animation floatUpAnim = null;
	private Animation floatDownAnim = null;
	private Animation lightRotateAnim = null;
	private Animation lightRotateSlowUpAnim = null;
	ImageView hammerImage;
	private Animation lightRotateSlowDownAnim = null;
	private Animation hammerRotateAnim = null;
	String resultMessage = null;

	/**
	 * 开始榔头砸
	 */
	private void startHammer() {
		if (canHammer) {
			// The flag is cleared at once, so a repeated call has no effect until resetEgg.
			hammerImage.startAnimation(hammerRotateAnim);
			canHammer = false;
		}
	}

	/**
	 * 播放蛋破裂动画，之后显示中奖结果
	 */
	private void startEggExplode() {
		AnimationDrawable animationDrawable = (AnimationDrawable) eggImage
				.getBackground();
		// Adds up every frame's duration; for example, 10 frames of 100 ms give explodeDuration =
		// 1000.
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++)
			explodeDuration += animationDrawable.getDuration(i);
		animationDrawable.start();
		scheduleReveal();
	}

	private int explodeDuration = 0;

	private void scheduleReveal() {
		Log.i("see", "砸蛋延迟" + explodeDuration);
		// The reveal runs 800 ms before the last frame ends; with 1000 ms of frames it is posted
		// 200 ms after the start. A total below 800 gives a negative delay, which Handler treats
		// as 0, so the runnable runs right away.
		handler.postDelayed(new LotteryEggHandlerRunnable(this), explodeDuration - 800);
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The hammer's end takes no action here.
		if (animation == hammerRotateAnim) {
		} else {
			if (canHammer) {
				// Each end flips swingUp, so the next half plays the opposite direction.
				if (swingUp) {
					lightImage.startAnimation(lightRotateSlowDownAnim);
					eggImage.startAnimation(floatDownAnim);
				} else {
					lightImage.startAnimation(lightRotateSlowUpAnim);
					eggImage.startAnimation(floatUpAnim);
				}
				swingUp = !swingUp;
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	EggOpenRequest eggRequest = null;

	private void requestEgg(String type) {
		// Shows a progress indicator while the request runs; its answer goes to a
		// LotteryEggCallback tied to this activity, and the request is kept in eggRequest.
		eggRequest = (EggOpenRequest) new EggOpenRequest(this).setShowProgress(true).execute(
				new LotteryEggCallback(this));
	}

	private int eggDelay = 0;
	/**
	 * A LotteryEggHandler bound to this activity; scheduleReveal posts the reveal runnable on it.
	 */
	Handler handler = new LotteryEggHandler(this);
	private int revealDelay = 0;

	/**
	 * 显示停留在界面上的东西
	 */
	final void showResult() {
		// The hammer is hidden and the lights swapped before the egg explodes, so the explosion
		// plays under the spinning end light.
		hammerImage.setVisibility(View.GONE);
		lightEndImage.setVisibility(View.VISIBLE);
		lightEndImage.startAnimation(lightRotateAnim);
		lightImage.clearAnimation();
		lightImage.setVisibility(View.GONE);
		startEggExplode();
	}

	@Override
	public void onBackPressed() {
		if (backEnabled) {
			super.onBackPressed();
		}
	}

}
