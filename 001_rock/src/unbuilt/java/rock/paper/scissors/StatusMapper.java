/*
 * Turns a status into a certification action: HALO_OK yields the stored result, any other status
 * becomes an error result, and a thrown error also falls back to the stored result.
 */
package rock.paper.scissors;

public final class StatusMapper implements ResultMapper<Object>, ErrorMapper {

    public final CertificationAction result;

    public StatusMapper(CertificationAction result) {
        this.result = result;
    }

    @Override
    public final CertificationAction toOutcome(Object status) {
        // A status that is not a HaloStatus fails this cast with ClassCastException.
        HaloStatus haloStatus = (HaloStatus) status;
        return haloStatus == HaloStatus.HALO_OK ? result : new ErrorResult(0, new ErrorDetail(QueryMode.FAST_QUERY, haloStatus));
    }

    @Override
    public final CertificationAction fromError(Throwable error) {
        return result;
    }
}
