/* Stand-in for the in-house ad SDK's entry of one promoted app (the ad server that fills it is not
 * rebuilt here; FileInfo2 lists none). */
package app.list;

public class AppLite3 {
}
