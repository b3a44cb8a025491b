/*
 * A login panel that collects an email and password, runs a sign-in through OAuthHacker, and hands
 * the resulting access token to anyone subscribed through observe. setClientCreds must be called
 * once before any button handler runs, because each handler checks both values and throws
 * otherwise. The result of a request reaches authObserver on the main thread. Success stores the
 * token, a NeedsAllow error swaps the credentials form for an allow panel whose OK button
 * continues the request, and other errors are shown as text. Completion, cancel or detaching runs
 * the queued listeners, so waiting subscribers get the token or an error.
 */
package li.vin.my;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;
import com.squareup.picasso.Picasso;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OAuthView extends FrameLayout {
	static final String TAG = OAuthView.class.getSimpleName();
	/**
	 * Sentinel values for setMessage, which compares them with equals: PROGRESS_ID shows only the
	 * spinner, and NOTHING_ID hides everything.
	 */
	private static final String PROGRESS_ID = TAG + "#PROGRESS_ID";
	static final String NOTHING_ID = TAG + "#NOTHING_ID";

	/**
	 * Write-once through setClientCreds.
	 */
	final AtomicReference<String> clientIdRef = new AtomicReference<>();
	final AtomicReference<String> redirectUriRef = new AtomicReference<>();
	/**
	 * Claimed while a request is in flight. onError resets it, but success leaves it true, so
	 * later sign-in clicks are ignored.
	 */
	final AtomicBoolean signingIn = new AtomicBoolean();
	@Bind(R.id.oauth_email_input) EditText emailInput;
	@Bind(R.id.passInput) EditText passInput;
	@Bind(R.id.oauth_linear_layout) LinearLayout linearLayout;
	@Bind(R.id.oauth_o_auth_logo) ImageView oAuthLogo;
	@Bind(R.id.oauth_title_text) TextView titleText;
	@Bind(R.id.oauth_error_text) TextView errorText;
	@Bind(R.id.oauth_progress) ProgressBarCircularIndeterminate progress;
	@Bind(R.id.oauth_credentials_root) LinearLayout credentialsRoot;
	@Bind(R.id.oauth_allow_root) LinearLayout allowRoot;
	@Bind(R.id.allowOkButton) TextView allowOkButton;
	@Bind(R.id.allowCancelButton) TextView allowCancelButton;

	/**
	 * Callbacks queued by observe while there is no token; dispatchSignInComplete runs them and
	 * empties the set.
	 */
	final HashSet<Runnable> signInListeners=new HashSet<>();
	String accessToken;
	/**
	 * Time of the last shown message, used by setMessage to keep messages at least 2500 ms apart.
	 */
	private long lastMessage;
	Subscription subscription;

	public OAuthView(Context context) {
		super(context);
		init();
	}

	public OAuthView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OAuthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public OAuthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_oauth, this, true);
		ButterKnife.bind(this);
	}

	public OAuthView setClientCreds(@NonNull String clientId, @NonNull String redirectUri) {
		// compareAndSet only accepts a value while the slot is null, so a second call throws. If
		// the redirect uri is rejected, a client id that was already accepted stays in place.
		if (!clientIdRef.compareAndSet(null, clientId))
			throw new IllegalStateException("client id already set.");
		if (!redirectUriRef.compareAndSet(null, redirectUri))
			throw new IllegalStateException("redirect uri already set.");
		return this;
	}

	/**
	 * Starts with the logo hidden at half scale and the panel transparent and slightly enlarged.
	 * After 500 ms the panel settles to normal size, and then the logo grows in.
	 */
	public void entryAnims() {
		oAuthLogo.setAlpha(0f);
		oAuthLogo.setScaleX(0.5f);
		oAuthLogo.setScaleY(0.5f);

		setAlpha(0f);
		setScaleX(1.1f);
		setScaleY(1.1f);
		animate()
				.setStartDelay(500l)
				.alpha(1f)
				.scaleX(1f).scaleY(1f)
				.withLayer()
				.setInterpolator(new DecelerateInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					@Override public void onAnimationEnd(Animator animation) {
						// Skips the logo animation if the panel was hidden or removed while the
						// first animation ran.
						if (getVisibility() != VISIBLE || getParent() == null)
							return;
						oAuthLogo.animate().scaleX(1f).scaleY(1f).alpha(1f).withLayer().setInterpolator(new DecelerateInterpolator());
					}
				});
	}

	public void exitAnims(@NonNull final Runnable endAction) {
		hideSoftInput();
		animate()
				.setStartDelay(500l)
				.alpha(0f)
				.scaleX(0.8f).scaleY(0.8f)
				.withLayer().setInterpolator(new AccelerateInterpolator())
				.setListener(new AnimatorListenerAdapter() {
					// The view only becomes INVISIBLE, and endAction only runs, once the fade to
					// 80% scale has finished.
					@Override public void onAnimationEnd(Animator animation) {
						setVisibility(INVISIBLE);
						endAction.run();
					}
				});
	}

	public Observable<String> observe() {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override public void call(final Subscriber<? super String> subscriber) {
				if (subscriber.isUnsubscribed())
					return;
				// Posting to the main looper keeps the token check and signInListeners on the same
				// thread as the clicks, authObserver and dispatchSignInComplete.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override public void run() {
						if (subscriber.isUnsubscribed())
							return;

						if (accessToken != null) {
							subscriber.onNext(accessToken);
							subscriber.onCompleted();
						} else {
							signInListeners.add(new Runnable() {
								@Override public void run() {
									if (subscriber.isUnsubscribed())
										return;
									if (accessToken != null) {
										subscriber.onNext(accessToken);
										subscriber.onCompleted();
									} else {
										// Reached when dispatch runs without a token, for example
										// after allowCancel, or after detaching before success.
										subscriber.onError(new Exception("sign in failed."));
									}
								}
							});
						}
					}
				});
			}
		});
	}

	@OnEditorAction(R.id.passInput)
	boolean onPassEditorAction(int id) {
		if (id == EditorInfo.IME_ACTION_DONE) {
			siginInClick();
		}
		return false;
	}

	@OnClick(R.id.allowCancelButton)
	void allowCancel() {
		// Ends the flow without a request; if no token exists, every waiting subscriber receives
		// the "sign in failed." error.
		assertClientIdRedirectUri();
		dispatchSignInComplete();
	}

	@OnClick(R.id.allowOkButton)
	void allowOk(final View button) {
		assertClientIdRedirectUri();
		// Checks and claims the in-flight flag in one step, so only one of two quick clicks goes
		// on.
		if (!signingIn.compareAndSet(false, true))
			return;
		hideSoftInput();
		setMessage(PROGRESS_ID);

		// This is the NeedsAllow that authObserver.onError stored on the button.
		final OAuthHacker.NeedsAllow needsAllow = (OAuthHacker.NeedsAllow)button.getTag();
		postDelayed(new Runnable() {
			@Override public void run() {
				cleanupSubscription();
				// Any earlier request is unsubscribed first. single() makes the stream fail unless
				// exactly one token arrives, and observeOn delivers the result to authObserver on
				// the main thread.
				subscription=OAuthHacker.loginAfterAllow(needsAllow)
						.single()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(authObserver);
			}
		}, 500l);
	}

	@OnClick(R.id.siginInButton)
	void siginInClick() {
		assertClientIdRedirectUri();
		// Checked before validation so that field errors are not shown while a request is running;
		// the compareAndSet below is what claims the flag.
		if (signingIn.get())
			return;

		final String email=validateAndGetEmail();
		if (email == null)
			return;

		final String pass=validateAndGetPass();
		if (pass == null)
			return;
		if (!signingIn.compareAndSet(false, true))
			return;
		hideSoftInput();
		setMessage(PROGRESS_ID);

		postDelayed(new Runnable() {
			@Override public void run() {
				cleanupSubscription();
				subscription=OAuthHacker.login(getContext(), clientIdRef.get(), redirectUriRef.get(), email, pass)
						.single()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(authObserver);
			}
		}, 500l);
	}

	@OnClick(R.id.siginUpButton)
	void siginUpClick() {
		assertClientIdRedirectUri();
		try {
			final String format=String.format("https://my%1$s.accounts.example/#/sign-up", getResources().getString(R.string.dom_frag));
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(format)));
		} catch(Exception e) {
			// Any failure to build or open the sign-up address is logged and shown as a toast
			// instead of being thrown.
			Log.e(TAG, "launch sign up in browser failed", e);
			Toast.makeText(getContext(), "Could not launch browser to sign up.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shared by both request paths. onNext stores the token, and onCompleted then notifies the
	 * waiting subscribers.
	 */
	final Observer<String> authObserver=new Observer<String>() {
		@Override public void onCompleted() {
			setMessage(NOTHING_ID);
			dispatchSignInComplete();
		}
		@Override public void onError(Throwable e) {
			// Releases the in-flight flag so the user can retry after any error.
			signingIn.set(false);
			final String text;
			final boolean error;
			if (e instanceof OAuthHacker.NeedsAllow) {
				final OAuthHacker.NeedsAllow allow = (OAuthHacker.NeedsAllow)e;
				allowOkButton.setTag(allow);
				// The LayoutTransition animates the changes below: the credentials form collapses
				// at once, and the allow panel appears 1000 ms later.
				linearLayout.setLayoutTransition(new LayoutTransition());
				allowOkButton.setVisibility(INVISIBLE);
				allowCancelButton.setVisibility(INVISIBLE);
				allowRoot.setVisibility(INVISIBLE);
				credentialsRoot.setVisibility(GONE);

				postDelayed(new Runnable() {
					@Override public void run() {
						allowOkButton.setVisibility(VISIBLE);
						allowCancelButton.setVisibility(VISIBLE);
						allowRoot.setVisibility(VISIBLE);
					}
				}, 1000l);

				text = allow.message;
				error = false;

				// The bundled logo is shown while the icon loads and also if it fails to load.
				Picasso.with(getContext()).load(allow.iconUrl).placeholder(R.drawable.oauth_logo_complex).error(R.drawable.oauth_logo_complex).into(oAuthLogo);
			} else if (e instanceof OAuthHacker.UserVisibleError) {
				final OAuthHacker.UserVisibleError error1 = (OAuthHacker.UserVisibleError)e;
				text = error1.message;
				error = true;
			} else {
				Log.e(TAG, "sign in failed", e);
				text = "Sign in failed - unknown error.";
				error = true;
			}
			// NeedsAllow text is shown in the accent colour because error is false; the other two
			// cases show red.
			setMessage(text, error);
		}
		@Override public void onNext(String token) {
			setMessage(NOTHING_ID);
			accessToken = token;
		}
	};

	@Override protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (changedView == this && visibility != VISIBLE)
			hideSoftInput();
	}

	@Override protected void onDetachedFromWindow() {
		hideSoftInput();
		super.onDetachedFromWindow();
		// The request is dropped before dispatching, so no result can arrive after detach.
		cleanupSubscription();
		dispatchSignInComplete();
	}

	final void cleanupSubscription() {
		if (subscription != null) {
			subscription.unsubscribe();
			subscription = null;
		}
	}

	final void dispatchSignInComplete() {
		// Copying and clearing before running means a listener that subscribes again goes into the
		// fresh set and is not run in this pass.
		final HashSet<Runnable> runnables = new HashSet<>(signInListeners);
		signInListeners.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
	}

	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		unclipAll(linearLayout);
	}

	/**
	 * Walks up from the given view through each parent that is itself a View, turning off child
	 * and padding clipping on every ViewGroup. It stops at the first parent that is null or not a
	 * View.
	 */
	private static void unclipAll(Object obj) {
		if (!(obj instanceof View))
			return;
		View view=(View)obj;
		if (view instanceof ViewGroup) {
			ViewGroup group=(ViewGroup)view;
			group.setClipChildren(false);
			group.setClipToPadding(false);
		}
		unclipAll(view.getParent());
	}

	final void setMessage(String message) {
		setMessage(message, true);
	}
	final void setMessage(final String message, final boolean error) {
		final long currentTimeMillis = System.currentTimeMillis();
		// If the last message was shown at 1000 ms and a new one comes at 2000 ms, the new one is
		// re-posted 1500 ms later, at 3500 ms, and checked again then.
		if (currentTimeMillis - lastMessage < 2500l) {
			postDelayed(new Runnable() {
				@Override public void run() {
					setMessage(message, error);
				}
			}, 2500l - (currentTimeMillis - lastMessage));
			return;
		}
		lastMessage = currentTimeMillis;
		if (message == null) {
			titleText.setVisibility(VISIBLE);
			errorText.setVisibility(INVISIBLE);
			progress.setVisibility(INVISIBLE);
		} else if (message.equals(NOTHING_ID)) {
			titleText.setVisibility(INVISIBLE);
			errorText.setVisibility(INVISIBLE);
			progress.setVisibility(INVISIBLE);
		} else if (message.equals(PROGRESS_ID)) {
			titleText.setVisibility(INVISIBLE);
			errorText.setVisibility(INVISIBLE);
			progress.setVisibility(VISIBLE);
		} else {
			if (error) {
				errorText.setTextColor(Color.RED);
			} else if (Build.VERSION.SDK_INT < 23) {
				errorText.setTextColor(getResources().getColor(R.color.colorAccent));
			} else {
				errorText.setTextColor(getResources().getColor(R.color.colorAccent, null));
			}
			errorText.setText(message);
			titleText.setVisibility(INVISIBLE);
			errorText.setVisibility(VISIBLE);
			progress.setVisibility(INVISIBLE);
		}
	}

	@Nullable
	private String validateAndGetEmail() {
		String email = emailInput.getText().toString();
		// Needs an '@' that is neither first nor last, checking only the first '@': "a@b" passes,
		// while "@b" and "a@" fail.
		if (!email.contains("@") || email.indexOf("@") == 0 || email.indexOf("@") == email.length() - 1)
			email = null;
		// Clears both fields' errors so only this field shows one, then focuses and selects it for
		// retyping.
		if (email == null) {
			emailInput.setError(null);
			passInput.setError(null);
			emailInput.setError("Enter a valid email.");
			emailInput.requestFocus();
			emailInput.selectAll();
		}
		return email;
	}

	@Nullable
	private String validateAndGetPass() {
		String pass = passInput.getText().toString();
		// Input made only of whitespace counts as empty.
		if (TextUtils.getTrimmedLength(pass) == 0)
			pass = null;
		if (pass == null) {
			emailInput.setError(null);
			passInput.setError(null);
			passInput.setError("Enter a valid password.");
			passInput.requestFocus();
			passInput.selectAll();
		}
		return pass;
	}

	private void hideSoftInput() {
		final InputMethodManager inputMethodManager=(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(emailInput.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(passInput.getWindowToken(), 0);
	}

	private void assertClientIdRedirectUri() {
		if(clientIdRef.get() == null)
			throw new IllegalStateException("client id not set.");
		if(redirectUriRef.get() == null)
			throw new IllegalStateException("redirect uri not set.");
	}
}
