/*
 * Stand-in for the video editor's listener c.e_2: onSuccess() when the output is written, a() when
 * the edit failed, b(progress) with the done part from 0 to 1.
 */
package c;

public interface e_2 {

    void onSuccess();

    void a();

    void b(float progress);
}
