package apiclient;

/**
 * Carries out the sign-in step of a client connection.
 */
public final class SignInHelper {
}
